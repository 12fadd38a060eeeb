/*
 * Receives the blurred bitmap that PhotoContentView.setSrc produces and hands it to the view as
 * its background. The subscription handle is stored on the view so that onDetachedFromWindow can
 * dispose it.
 */
package photo.render;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final  class BitmapLoadObserver implements Observer {
    public final PhotoContentView view;
    public final Bitmap bitmap;

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable handle) {
        LogUtils.a("test_goGallery", this.bitmap);
        PhotoContentView.attachDisposable(this.view, handle);
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object obj) {
        // The emitted value is the blurred copy. The bitmap field holds the original and is only
        // logged.
        Bitmap bitmap = (Bitmap) obj;
        LogUtils.a("test_goGallery", this.bitmap);
        PhotoContentView.applyBackground(this.view, bitmap);
        LogUtils.d(Thread.currentThread().getName());
    }

    public BitmapLoadObserver(PhotoContentView photoContentView, Bitmap bitmap) {
        this.view = photoContentView;
        this.bitmap = bitmap;
    }

    @Override // io.reactivex.Observer
    public final void onComplete() {
        LogUtils.a("test_goGallery", this.bitmap);
    }

    @Override // io.reactivex.Observer
    public final void onError(Throwable error) {
        // Errors are only logged, and the view keeps its previous background.
        LogUtils.a("test_goGallery", error);
    }
}
