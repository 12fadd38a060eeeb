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
        // Only a non-null background result replaces the background of a view that draws it;
        // anything else just redraws. A view that does not draw it handed the result here itself,
        // and keeps it already.
        if (bitmap == null || !asBackground || !this.view.drawBackground) {
            this.view.invalidate();
        } else {
            PhotoContentView.applyBackground(this.view, bitmap);
        }
    }
}
