package base

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.loading.LoadingDialog
import app.permission.PermissionResultListener

/**
 * The activities' base: sets the layout of getLayoutId() as content, binds it, then calls
 * initView.
 */
abstract class BaseBindingActivity<VB : ViewDataBinding> : AppCompatActivity() {

    @get:JvmName("binding")
    val binding: VB
        get() = viewBinding

    private lateinit var viewBinding: VB

    fun getBinding(): VB = viewBinding

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, getLayoutId())
        initView(savedInstanceState)
    }

    override fun onBackPressed() = onExit()

    /** Back: the usual handling, which closes the screen unless a fragment takes it. */
    open fun onExit() = super.onBackPressed()

    fun replaceFragment(containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    /**
     * Asks the system for permissions; callback gets true when every one of them was granted.
     */
    fun askPermissions(vararg permissions: String, callback: PermissionResultListener) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activityResultRegistry.register("permissions", ActivityResultContracts.RequestMultiplePermissions()) {
            launcher?.unregister()
            callback.onPermissionResult(it.values.all { granted -> granted })
        }
        launcher.launch(arrayOf(*permissions))
    }

    /**
     * Opens the screen of contract, where the user grants permissions by hand; callback gets what
     * contract reads back on return.
     */
    fun requestPermissionsFromSettings(
        permissions: Array<out String>,
        contract: ActivityResultContract<Array<String>, Boolean?>,
        callback: ActivityResultCallback<Boolean?>
    ) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activityResultRegistry.register("permission_settings", contract) {
            launcher?.unregister()
            callback.onActivityResult(it)
        }
        launcher.launch(arrayOf(*permissions))
    }

    private val loading by lazy { LoadingDialog(this) }

    /** The screen's loading dialog, made on first use. */
    fun loadingDialog(): LoadingDialog? = loading

    companion object {
        /** The last tap that a click guard let through, shared by every screen. */
        @JvmField
        var lastClickTime = 0L

        /** True for a tap within 500 ms of the last one let through. */
        @JvmStatic
        fun isFastClick(): Boolean {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < 500) {
                return true
            }
            lastClickTime = now
            return false
        }
    }
}
