package base

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * The dialogs' base: binds the layout of layoutId() on first use, shows it on roundedBackground()
 * and then calls setupViews.
 */
abstract class BaseBindingDialog<VB : ViewDataBinding>(context: Context) : Dialog(context) {

    private var viewBinding: VB? = null

    /** True once the layout is bound, so its views exist. */
    val isBound: Boolean
        get() = viewBinding != null

    abstract fun layoutId(): Int

    open fun roundedBackground(): Drawable? = null

    open fun setupViews() {}

    fun binding(): VB = viewBinding
        ?: DataBindingUtil.inflate<VB>(layoutInflater, layoutId(), null, false).also { viewBinding = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding().root)
        window?.setBackgroundDrawable(roundedBackground())
        setupViews()
    }
}
