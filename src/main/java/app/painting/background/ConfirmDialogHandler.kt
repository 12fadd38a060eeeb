/*
 * Dialog listener for a FreePaintingFragment. Confirming clears the painting view's drawing and
 * then dismisses the dialog. Cancelling only dismisses it, so the drawing stays.
 */
package app.painting.background

import app.dialog.ConfirmDialogFragment

class ConfirmDialogHandler(private val fragment: FreePaintingFragment) :
    ConfirmDialogFragment.ConfirmDialogListener {
    override fun onConfirm(dialogFragment: ConfirmDialogFragment) {
        fragment.dataBinding.paintingView.clearDrawing()
        dialogFragment.dismissDialog(cancel = false, remove = false)
    }

    override fun onCancel(dialogFragment: ConfirmDialogFragment) {
        dialogFragment.dismissDialog(cancel = false, remove = false)
    }
}
