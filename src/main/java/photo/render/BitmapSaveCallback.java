/*
 * Captures the editing view's GL output as an Rx source, and also serves as the error consumer
 * that ends editing when the work fails. subscribe reads a bitmap at the editing controller's
 * bitmap size and emits it. An interruption during the capture and any error passed to accept both
 * end editing with the same arguments and the stored callback.
 */
package photo.render;

import android.graphics.Bitmap;

import com.ralbenex.freepaint.weldania.view.GLWeldaNiaView;
import com.ralbenex.freepaint.weldania.view.EditingViewListener;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import logging.DebugLog;

import java.util.Objects;

public final  class BitmapSaveCallback implements ObservableOnSubscribe, Consumer {
    public final EditingViewListener controller;
    public final GLWeldaNiaView.BitmapListener callback;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        EditingViewListener saver = this.controller;
        GLWeldaNiaView.BitmapListener saveCallback = this.callback;
        Throwable error = (Throwable) obj;
        // Fails fast with a NullPointerException when no controller was given.
        Objects.requireNonNull(saver);
        error.printStackTrace();
        GLWeldaNiaView.endEditing(saver.editingView, false, null, 100L, saveCallback);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        EditingViewListener saver = this.controller;
        GLWeldaNiaView.BitmapListener saveCallback = this.callback;
        Objects.requireNonNull(saver);
        try {
            GLWeldaNiaView gLWeldaNiaView = saver.editingView;
            // The capture uses the width and height of the bitmap being edited, not the view's, so
            // the result matches that image's dimensions.
            Bitmap bitmap = gLWeldaNiaView.captureBitmap(gLWeldaNiaView.editingController.bitmap.getWidth(), saver.editingView.editingController.bitmap.getHeight());
            emitter.onNext(bitmap);
            DebugLog.log("onNext");
        } catch (InterruptedException e) {
            DebugLog.log("glphoto_e====" + e);
            e.printStackTrace();
            GLWeldaNiaView.endEditing(saver.editingView, false, null, 100L, saveCallback);
        }
    }

    public BitmapSaveCallback(EditingViewListener saver, GLWeldaNiaView.BitmapListener saveCallback) {
        this.controller = saver;
        this.callback = saveCallback;
    }
}
