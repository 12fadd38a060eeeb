package app.editing;

import app.dialog.ConfirmDialogFragment;

import com.ralbenex.freepaint.weldania.WeldaNiaFragment;

public final class PhotoEditorListener implements ConfirmDialogFragment.ConfirmDialogListener {
    public final WeldaNiaFragment fragment;

    public PhotoEditorListener(WeldaNiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEditorDismissed(ConfirmDialogFragment editorDialogFragment) {
        // Dismissing the dialog pops the editing fragment first. onEditorPrepared below only
        // closes the dialog.
        this.fragment.pop();
        editorDialogFragment.dismiss();
    }

    @Override
    public final void onEditorPrepared(ConfirmDialogFragment editorDialogFragment) {
        editorDialogFragment.dismiss();
    }
}
