/*
 * Custom View that shows a photo under edit in three layers: a blurred copy of the loaded image as
 * the background, the edited bitmap of an EditingController placed by its matrix, and a
 * PhotoBaseController overlay that also receives touches. setImgSource loads a bitmap and setSrc
 * gives it to the EditingController. setSrc then blurs it on an io thread, and BitmapLoadObserver
 * applies the result through setBackgroundImg on the main thread. onSizeChanged keeps the
 * controller's rectangles in step with the view size, and onDetachedFromWindow frees the
 * subscription, RenderScript objects and the controller.
 */
package photo.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.renderscript.BaseObj;
import android.renderscript.RenderScript;
import android.view.MotionEvent;
import android.view.View;

import app.editing.EditingController;
import app.filters.ImageSource;
import blur.RenderScriptHolder;
import com.ralbenex.freepaint.R;
import com.ralbenex.freepaint.weldania.control.PhotoBaseController;
import com.blankj.utilcode.util.LogUtils;
import events.MessageEvent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final  class PhotoContentView extends View {
    public PhotoBaseController controller;
    /**
     * When true, onDraw shows the pending bitmap in place of the edited image and skips the
     * controller overlay.
     */
    public boolean compared;
    /**
     * True from the constructor. When false, this view does not draw the background and passes
     * each new background to the EditingController's listener instead.
     */
    public boolean drawBackground;
    public Disposable disposable;
    public EditingController photoContent;
    public Bitmap sourceBitmap;
    /**
     * Full bounds of sourceBitmap, used as the source rectangle when it is stretched to the
     * controller's viewRect.
     */
    public Rect bitmapRect = new Rect();
    public Paint paint;
    public RenderScriptHolder renderHolder;

    private void setDisposable(Disposable handle) {
        this.disposable = handle;
    }

    /**
     * A null bitmap clears the background but leaves bitmapRect unchanged, and onDraw skips a null
     * background.
     */
    private void setBackgroundImg(Bitmap bitmap) {
        EditingController.EditingCallback listener;
        if (!this.drawBackground && (listener = this.photoContent.listener) != null) {
            listener.onResult(bitmap, true);
        }
        this.sourceBitmap = bitmap;
        if (bitmap != null) {
            LogUtils.a("test_goGallery", bitmap);
            this.bitmapRect.set(0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
        }
        invalidate();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // Disposing first keeps a pending blur from delivering its result to a detached view.
        Disposable handle = this.disposable;
        if (handle != null && !handle.isDisposed()) {
            this.disposable.dispose();
        }
        RenderScriptHolder renderScriptHolder = this.renderHolder;
        if (renderScriptHolder != null) {
            BaseObj input = renderScriptHolder.input;
            if (input != null) {
                input.destroy();
                renderScriptHolder.input = null;
            }
            BaseObj output = renderScriptHolder.output;
            if (output != null) {
                output.destroy();
                renderScriptHolder.output = null;
            }
            RenderScript renderScript = renderScriptHolder.renderScript;
            if (renderScript != null) {
                renderScript.destroy();
                renderScriptHolder.renderScript = null;
            }
            // The next blur creates a new holder with a live context.
            this.renderHolder = null;
        }
        // Release errors are caught so that super.onDetachedFromWindow still runs.
        try {
            EditingController editingController = this.photoContent;
            if (editingController != null) {
                editingController.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        EditingController editingController = this.photoContent;
        canvas.setDrawFilter(editingController.drawFilter);
        Bitmap bitmap = this.sourceBitmap;
        // Draw order matters: the background goes first, then either the comparison image or the
        // edited bitmap with the controller overlay on top.
        if (bitmap != null && this.drawBackground) {
            canvas.drawBitmap(bitmap, this.bitmapRect, editingController.viewRect, null);
        }
        if (this.compared) {
            Bitmap bitmap2 = editingController.pendingBitmap;
            if (bitmap2 != null) {
                // The pending bitmap is drawn into bitmapRect, the area onSizeChanged maps the
                // edited bitmap to, so the comparison lines up with the edited image. The early
                // return leaves out the overlay.
                canvas.drawBitmap(bitmap2, editingController.pendingBounds, editingController.bitmapRect, null);
                return;
            }
            return;
        }
        Bitmap image = editingController.bitmap;
        if (image != null && editingController.ready) {
            canvas.drawBitmap(image, editingController.matrix, this.paint);
        }
        PhotoBaseController photoController = this.controller;
        if (photoController != null && !photoController.isReleased()) {
            this.controller.onDraw(canvas, this.paint);
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        EditingController editingController = this.photoContent;
        editingController.viewRect.set(0.0f, 0.0f, w, h);
        // viewRect is updated before updateMatrix, and the bitmap bounds are then mapped through
        // the new matrix, so bitmapRect becomes the bitmap's on-screen area.
        editingController.updateMatrix();
        Bitmap bitmap = editingController.bitmap;
        if (bitmap != null) {
            editingController.bitmapRect.set(0.0f, 0.0f, bitmap.getWidth(), editingController.bitmap.getHeight());
            editingController.matrix.mapRect(editingController.bitmapRect);
        }
    }

    @Override // android.view.View
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Every event is consumed by returning true. View's own handling runs only when a live
        // controller declines the event, and with no controller or a released one, nothing handles
        // it.
        Objects.requireNonNull(this.photoContent);
        PhotoBaseController photoController = this.controller;
        if (photoController != null && !photoController.isReleased() && !this.controller.onTouchEvent(motionEvent)) {
            super.onTouchEvent(motionEvent);
        }
        return true;
    }

    private void setSrc(Bitmap bitmap) {
        LogUtils.a("test_goGallery", bitmap);
        this.photoContent.setPendingBitmap(bitmap);
        this.photoContent.setBitmap(bitmap);
        if (bitmap == null) {
            this.sourceBitmap = null;
            invalidate();
            return;
        }
        // The new subscription handle replaces the stored one through
        // BitmapLoadObserver.onSubscribe.
        Observable.create(new BlurBitmapTask(this, bitmap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BitmapLoadObserver(this, bitmap));
    }

    public PhotoContentView(Context context) {
        super(context);
        this.photoContent = new EditingController(getContext());
        ContentRefresher refresher = new ContentRefresher(this);
        EditingController editingController = this.photoContent;
        editingController.listener = refresher;
        // Flags 5 combine ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (4). The same Paint is shared
        // with the EditingController.
        Paint paint = new Paint(5);
        this.paint = paint;
        editingController.paint = paint;
        this.drawBackground = true;
    }

    /**
     * Static bridges let BitmapLoadObserver and ContentRefresher reach the private setters.
     */
    public static void attachDisposable(PhotoContentView photoContentView, Disposable handle) {
        photoContentView.setDisposable(handle);
    }

    public static void applyBackground(PhotoContentView photoContentView, Bitmap bitmap) {
        photoContentView.setBackgroundImg(bitmap);
    }

    public final void setCompared(boolean compared) {
        this.compared = compared;
        invalidate();
    }

    /**
     * A non-null controller is linked to the EditingController through initView. Passing null
     * removes the overlay and touch handling.
     */
    public final void setController(PhotoBaseController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.initView(this.photoContent);
        }
    }

    public final void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
        invalidate();
    }

    public final void setImgSource(ImageSource source) {
        try {
            Bitmap loadedBitmap = source.loadBitmap();
            LogUtils.a("test_goGallery", source);
            // A null or zero-sized bitmap posts an error message on the default EventBus and
            // leaves the view unchanged. Exceptions from loading are logged and swallowed.
            if (loadedBitmap == null || loadedBitmap.getWidth() <= 0 || loadedBitmap.getHeight() <= 0) {
                EventBus.getDefault().post(new MessageEvent(Integer.valueOf(R.string.label_error_setting_picture)));
            } else {
                setSrc(loadedBitmap);
            }
        } catch (Exception e) {
            LogUtils.a("test_goGallery", e);
            e.printStackTrace();
        }
    }

    public PhotoBaseController getController() {
        return this.controller;
    }

    public EditingController getPhotoContent() {
        return this.photoContent;
    }
}
