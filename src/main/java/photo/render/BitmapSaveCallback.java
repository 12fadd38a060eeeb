package photo.render;

import android.graphics.Bitmap;

import com.ralbenex.freepaint.weldania.view.GLWeldaNiaView;
import com.ralbenex.freepaint.weldania.view.PhotoSaver;
import debug.DebugLog;
import functions.ErrorConsumer;
import reactive.ValueEmitter;
import reactive.ValueSource;
import streams.CreatedStream.BitmapEmitter;

import java.util.Objects;

/**
 * Captures the edited photo for the save stream and reports failure to the SaveCallback.
 */
public final  class BitmapSaveCallback implements ValueSource, ErrorConsumer {
    public final PhotoSaver controller;
    public final GLWeldaNiaView.SaveCallback callback;

    @Override // functions.ErrorConsumer
    public final void accept(Object obj) {
        PhotoSaver saver = this.controller;
        GLWeldaNiaView.SaveCallback saveCallback = this.callback;
        // The cast assumes only Throwables reach this consumer.
        Throwable error = (Throwable) obj;
        Objects.requireNonNull(saver);
        error.printStackTrace();
        // Failure is reported with false and a null bitmap.
        GLWeldaNiaView.callback(saver.editingView, false, null, 100L, saveCallback);
    }

    @Override // reactive.ValueSource
    public final void subscribe(ValueEmitter emitter) {
        PhotoSaver saver = this.controller;
        GLWeldaNiaView.SaveCallback saveCallback = this.callback;
        Objects.requireNonNull(saver);
        try {
            GLWeldaNiaView gLWeldaNiaView = saver.editingView;
            // Captures at the source bitmap's pixel size, not the on-screen size.
            Bitmap bitmap = gLWeldaNiaView.captureBitmap(gLWeldaNiaView.photoContent.bitmap.getWidth(), saver.editingView.photoContent.bitmap.getHeight());
            ((BitmapEmitter) emitter).onNext(bitmap);
            DebugLog.log("onNext");
        } catch (InterruptedException e) {
            DebugLog.log("glphoto_e====" + e);
            e.printStackTrace();
            GLWeldaNiaView.callback(saver.editingView, false, null, 100L, saveCallback);
        }
    }

    public BitmapSaveCallback(PhotoSaver saver, GLWeldaNiaView.SaveCallback saveCallback) {
        this.controller = saver;
        this.callback = saveCallback;
    }
}
