/*
 * Shows a non-cancelable loading dialog with an optional message and a switchable background dim.
 * showWith stores the string, resource id and dim flag, applies them through updateContent, and
 * then shows the dialog. setupViews applies the same stored values once the views exist.
 */
package app.loading

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import base.BaseBindingDialog
import app.databinding.DialogLoadingBinding
import com.ralbenex.freepaint.R

class LoadingDialog(context: Context) : BaseBindingDialog<DialogLoadingBinding>(context) {
    private var message: String? = null
    private var messageResId: Int? = null
    private val dimAmount = 0.4f
    private var dimEnabled = true

    init {
        setCancelable(false)
    }

    fun showWith(message: String? = null, messageResId: Int? = null, dimEnabled: Boolean = true) {
        this.message = message
        this.messageResId = messageResId
        this.dimEnabled = dimEnabled
        updateContent()
        super.show()
    }

    override fun show() {
        // A plain show() goes through showWith with the defaults, which clears any earlier message
        // and turns dimming on.
        showWith()
    }

    override fun layoutId() = R.layout.dialog_loading

    override fun setupViews() {
        setCanceledOnTouchOutside(false)
        updateContent()
    }

    override fun roundedBackground() = ContextCompat.getDrawable(context, R.color.transparent)

    private fun getTagView(): TextView {
        return binding().loadTag.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    private fun hideTag() {
        binding().loadTag.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    private fun updateContent() {
        // A string message wins over a resource id. With neither, the tag view is left as it is
        // rather than hidden.
        message?.let { getTagView().setText(it) } ?: messageResId?.let { getTagView().setText(it) }
        if (dimEnabled) {
            window?.setDimAmount(dimAmount)
        } else {
            window?.setDimAmount(0f)
        }
    }
}
