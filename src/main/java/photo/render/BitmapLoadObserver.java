package photo.render;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.a_2;
import reactive.ValueObserver;
import tasks.TaskHandle;

/**
 * Receives the blurred background and installs it on the view.
 */
public final  class BitmapLoadObserver implements ValueObserver {
    public final PhotoContentView view;
    public final Bitmap bitmap;

    @Override // reactive.ValueObserver
    public final void onSubscribe(TaskHandle handle) {
        a_2.a("test_goGallery", this.bitmap);
        // Stored so onDetachedFromWindow can dispose a blur still in progress.
        PhotoContentView.attachDisposable(this.view, handle);
    }

    @Override // reactive.ValueObserver
    public final void onNext(Object obj) {
        // This is the blurred result, not the source held in this.bitmap.
        Bitmap bitmap = (Bitmap) obj;
        a_2.a("test_goGallery", this.bitmap);
        PhotoContentView.applyBackground(this.view, bitmap);
        a_2.d(Thread.currentThread().getName());
    }

    public BitmapLoadObserver(PhotoContentView photoContentView, Bitmap bitmap) {
        this.view = photoContentView;
        this.bitmap = bitmap;
    }

    @Override // reactive.ValueObserver
    public final void onComplete() {
        a_2.a("test_goGallery", this.bitmap);
    }

    @Override // reactive.ValueObserver
    public final void onError(Throwable error) {
        // Errors are only logged; the previous background stays.
        a_2.a("test_goGallery", error);
    }
}
