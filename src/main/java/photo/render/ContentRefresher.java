package photo.render;

import android.graphics.Bitmap;

import app.editing.EditingController;

/**
 * Keeps a PhotoContentView in step with its EditingController.
 */
public final  class ContentRefresher implements EditingController.EditingCallback {
    public final PhotoContentView view;

    public ContentRefresher(PhotoContentView photoContentView) {
        this.view = photoContentView;
    }

    @Override // app.editing.EditingController.EditingCallback
    public final void onReset() {
        this.view.invalidate();
    }

    @Override // app.editing.EditingController.EditingCallback
    public final void onResult(Bitmap bitmap, boolean asBackground) {
        // Only a non-null background result replaces the background; anything else just redraws.
        if (bitmap == null || !asBackground) {
            this.view.invalidate();
        } else {
            PhotoContentView.applyBackground(this.view, bitmap);
        }
    }
}
