/*
 * Default methods that forward loading-dialog requests to the implementer's dialog. Each method
 * casts the implementer to BaseBindingActivity, so any other implementer fails with a
 * ClassCastException, and a null dialog makes the call do nothing.
 */
package app.loading

import base.BaseBindingActivity

interface LoadingDialogHost {
    fun showWithMessage(message: String?, dimEnabled: Boolean) {
        (this as BaseBindingActivity<*>).loadingDialog()?.showWith(
            message = message,
            dimEnabled = dimEnabled,
        )
    }

    fun showWithResId(messageResId: Int?, dimEnabled: Boolean) {
        (this as BaseBindingActivity<*>).loadingDialog()?.showWith(
            messageResId = messageResId,
            dimEnabled = dimEnabled,
        )
    }

    fun showDefault(dimEnabled: Boolean) {
        (this as BaseBindingActivity<*>).loadingDialog()?.showWith(
            dimEnabled = dimEnabled,
        )
    }
}
