/*
 * Redraws the render view after a null result or a non-background bitmap. A non-null bitmap is
 * first swapped into the GPU image, inside a container padded to the bitmap's on-screen rectangle.
 * A background result only sets the view background and does not invalidate the render view.
 */
package photo.render;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.editing.EditingController;
import com.ralbenex.freepaint.weldania.view.GLWeldaNiaView;

/**
 * Mirrors EditingController results onto a GLWeldaNiaView: background results become the view
 * background, other bitmaps go to the GPU image.
 */
public final  class ViewUpdater implements EditingController.EditingCallback {
    public final GLWeldaNiaView photoView;

    @Override // app.editing.EditingController.EditingCallback
    public final void onReset() {
        this.photoView.renderView.invalidate();
    }

    public ViewUpdater(GLWeldaNiaView gLWeldaNiaView) {
        this.photoView = gLWeldaNiaView;
    }

    @Override // app.editing.EditingController.EditingCallback
    public final void onResult(Bitmap bitmap, boolean asBackground) {
        if (bitmap == null || !asBackground) {
            if (bitmap != null) {
                // The previous GPU image is deleted before the new one is set.
                this.photoView.gpuImageView.getGPUImage().deleteImage();
                View view = this.photoView.imageContainer;
                EditingController editingController = this.photoView.editingController;
                RectF bitmapRect = editingController.bitmapRect;
                RectF viewRect = editingController.viewRect;
                // The padding fits the container to bitmapRect inside viewRect. For example, a
                // viewRect right of 1080 and a bitmapRect right of 1000 give a right padding of
                // 80, and the int casts drop fractions.
                view.setPadding((int) bitmapRect.left, (int) bitmapRect.top, (int) (viewRect.right - bitmapRect.right), (int) (viewRect.bottom - bitmapRect.bottom));
                this.photoView.gpuImageView.setImage(bitmap);
            }
            this.photoView.renderView.invalidate();
            return;
        }
        GLWeldaNiaView gLWeldaNiaView = this.photoView;
        gLWeldaNiaView.setBackground(new BitmapDrawable(gLWeldaNiaView.getResources(), bitmap));
    }
}
