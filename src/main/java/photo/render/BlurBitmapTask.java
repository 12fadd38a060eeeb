package photo.render;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import blur.RenderScriptHolder;
import com.blankj.utilcode.util.LogUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits a blurred 200x200 copy of the bitmap for use as the view background.
 */
public final  class BlurBitmapTask implements ObservableOnSubscribe<Bitmap> {
    public final PhotoContentView view;
    public final Bitmap bitmap;

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        LogUtils.a("test_goGallery", this.bitmap);
        PhotoContentView photoContentView = this.view;
        // Created on first blur and reused; onDetachedFromWindow destroys it, and the next blur
        // creates it again.
        if (photoContentView.renderHolder == null) {
            photoContentView.renderHolder = new RenderScriptHolder(photoContentView.getContext());
        }
        RenderScriptHolder renderScriptHolder = this.view.renderHolder;
        // Fixed 200x200 ignores aspect ratio and keeps the blur cheap; onDraw stretches it back
        // over viewRect.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(this.bitmap, 200, 200, true);
        // A source already 200x200 can come back as itself, so the blur gets its own copy.
        if (scaledBitmap == this.bitmap) {
            scaledBitmap = this.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Allocation input = Allocation.createFromBitmap(renderScriptHolder.renderScript, scaledBitmap);
        Allocation output = Allocation.createTyped(renderScriptHolder.renderScript, input.getType());
        RenderScript renderScript = renderScriptHolder.renderScript;
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        blur.setRadius(25);
        blur.setInput(input);
        blur.forEach(output);
        // Writes over the scaled copy only, so the source bitmap is never modified.
        output.copyTo(scaledBitmap);
        // The allocations and the script are freed once the result is copied out.
        input.destroy();
        output.destroy();
        blur.destroy();
        emitter.onNext(scaledBitmap);
        LogUtils.a(Thread.currentThread().getName());
    }

    public BlurBitmapTask(PhotoContentView photoContentView, Bitmap bitmap) {
        this.view = photoContentView;
        this.bitmap = bitmap;
    }
}
