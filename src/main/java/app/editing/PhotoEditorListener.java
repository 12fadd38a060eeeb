package app.editing;

import app.dialog.ConfirmDialogFragment;

import com.ralbenex.freepaint.weldania.WeldaNiaFragment;

public final class PhotoEditorListener implements ConfirmDialogFragment.ConfirmDialogListener {
    public final WeldaNiaFragment fragment;

    public PhotoEditorListener(WeldaNiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm(ConfirmDialogFragment editorDialogFragment) {
        // Confirming pops the editing fragment first, then closes the dialog. onCancel below only
        // closes the dialog.
        this.fragment.pop();
        editorDialogFragment.dismiss();
    }

    @Override
    public final void onCancel(ConfirmDialogFragment editorDialogFragment) {
        editorDialogFragment.dismiss();
    }
}
