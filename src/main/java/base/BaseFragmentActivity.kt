package base

import app.base.BaseBindingFragment
import com.ralbenex.freepaint.R
import app.databinding.ActivityContainerBinding

/**
 * An activity that shows one fragment in the container of activity_container. Back goes to that
 * fragment first; only when it does not take it does the activity handle it.
 */
abstract class BaseFragmentActivity : BaseBindingActivity<ActivityContainerBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_container

    override fun onExit() {
        val fragment = supportFragmentManager.findFragmentById(getBinding().container.id)
        if (fragment is BaseBindingFragment<*> && fragment.onBackPressed()) {
            return
        }
        super.onExit()
    }
}
