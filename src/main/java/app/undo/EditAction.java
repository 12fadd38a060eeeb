package app.undo;

import android.graphics.Bitmap;

import app.editing.EditingController;

/**
 * One step of the photo history: the bitmap the controller showed before the step. Undo and redo
 * both swap it with the controller's current bitmap, so the step then holds the other one.
 */
public final class EditAction {
    public Bitmap bitmap;

    public EditAction(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void undo(EditingController controller) {
        swap(controller);
    }

    public void redo(EditingController controller) {
        swap(controller);
    }

    private void swap(EditingController controller) {
        Bitmap current = controller.bitmap;
        controller.setBitmap(bitmap);
        bitmap = current;
        controller.reset();
    }
}
