/*
 * Shows a non-cancelable dialog that lists missing permissions and lets the user decline, retry
 * the request or open app settings. As the PermissionListener of a request, showRationale and
 * showSettingsPrompt show it in one of two modes chosen by showSettings, and setRequest stores a
 * requester and starts it at once. Outcomes reach the caller through resultCallback, which also
 * dismisses the dialog.
 */
package app.callbacks

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import com.ralbenex.freepaint.R
import base.BaseBindingActivity
import base.BaseBindingDialog
import app.util.PermissionUtils
import app.databinding.DialogPermissionsBinding

class PermissionDialog(
    context: Activity,
    val permissions: Array<out String>,
    listener: Function1<in Boolean, Unit>
) : BaseBindingDialog<DialogPermissionsBinding>(context), PermissionListener, View.OnClickListener {

    // true when the permissions have to be granted from the app settings screen
    var showSettings = false
    /**
     * Set by setRequest; while present, confirm reruns this requester instead of starting a new
     * request through PermissionUtils.
     */
    var pendingRequest: PermissionRequester? = null

    init {
        setOwnerActivity(context)
    }

    /**
     * Notifies the caller's listener first, then closes the dialog if it is still on screen.
     */
    @JvmField
    val resultCallback = { result: Boolean ->
        listener.invoke(result)
        if (this.isShowing) dismiss()
    }

    private val rationale by lazy { PermissionRationale(context, *permissions) }

    override fun layoutId(): Int = R.layout.dialog_permissions

    override fun onAllowed() {
        resultCallback(true)
    }

    override fun showRationale() {
        showSettings = false
        show()
    }

    /**
     * The requester must be a PermissionRequestTask, otherwise the cast throws ClassCastException.
     */
    override fun setRequest(requester: PermissionRequester) {
        pendingRequest = requester
        (requester as PermissionRequestTask).requestPermissions()
    }

    override fun showSettingsPrompt() {
        showSettings = true
        show()
    }

    override fun roundedBackground(): Drawable {
        val density = context.resources.displayMetrics.density
        // Converts 6dp to whole pixels with rounding: at density 2.75, 6 * 2.75 + 0.5 = 17.0, so
        // 17px.
        val radius = (6.0f * density + 0.5f).toInt().toFloat()
        val radii = FloatArray(8) { radius }
        return ShapeDrawable(RoundRectShape(radii, null, null)).apply {
            setTint(Color.WHITE)
        }
    }

    override fun setupViews() {
        // Outside taps and the back key cannot close the dialog, so only cancel or confirm ends
        // it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        updateConfirmText()
        binding().cancel.setText(R.string.permission_negative)
        binding().message.text = rationale.generateMessage()
        binding().cancel.setOnClickListener(this)
        binding().confirm.setOnClickListener(this)
    }

    override fun onClick(clicked: View?) {
        when (clicked?.id) {
            R.id.cancel -> resultCallback(false)
            R.id.confirm -> when {
                // Settings mode opens app details through AppSettingsContract; an owner that is
                // not a BaseBindingActivity fails at once.
                showSettings -> {
                    val activity = ownerActivity as? BaseBindingActivity<*>
                    if (activity == null) {
                        resultCallback(false)
                    } else {
                        activity.requestPermissionsFromSettings(
                            permissions,
                            AppSettingsContract(activity, this)
                        ) { isAllowed ->
                            resultCallback(isAllowed == true)
                        }
                    }
                }

                pendingRequest != null ->
                    pendingRequest?.requestPermissions()

                else -> {
                    val activity = ownerActivity as? BaseBindingActivity<*>
                    if (activity == null) {
                        resultCallback(false)
                    } else {
                        PermissionUtils.requestPermission(activity, this, *permissions)
                    }
                }
            }
        }
        // Runs after every click, so the dialog closes even when confirm starts a request whose
        // answer arrives later.
        dismiss()
    }

    private fun updateConfirmText() {
        binding().confirm.setText(
            when (showSettings) {
                true -> R.string.permission_positive
                else -> R.string.permission_positive1
            }
        )
    }

    override fun show() {
        // showSettings may have changed since setupViews, so the label is refreshed, but only once
        // views are bound.
        if (isBound) updateConfirmText()
        super.show()
    }

}
