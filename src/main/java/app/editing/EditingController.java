/*
 * Holds the bitmap being edited and a matrix that fits it, centred with a margin, into viewRect.
 * Editing actions are forwarded to the EditingViewListener cast from editingListener. commitBitmap
 * records the replaced bitmap in UndoManager before swapping it in. viewRect must hold the view
 * size before setBitmap, since the fit is computed from it. After release nulls the fields,
 * setBitmap with a non-null bitmap would dereference them, so the controller is not reused after
 * that.
 */
package app.editing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.event.StackEvent;
import app.undo.EditAction;
import app.undo.UndoManager;
import logging.DebugLog;

import com.ralbenex.freepaint.weldania.view.GLWeldaNiaView;
import com.ralbenex.freepaint.weldania.view.EditingViewListener;
import com.blankj.utilcode.util.LogUtils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.EventBus;

public final class EditingController {
    public boolean editingEnabled;
    public GLWeldaNiaView.EditingListener editingListener;
    public FragmentManager fragmentManager;
    public Context context;
    public PaintFlagsDrawFilter drawFilter;
    public RectF bitmapRect;
    public Paint paint;
    public boolean ready;
    public Matrix matrix;
    public FragmentActivity activity;
    public Bitmap bitmap;
    public Bitmap pendingBitmap;
    public RectF viewRect;
    public Rect pendingBounds;
    public EditingCallback listener;

    public interface EditingCallback {
        void onReset();

        void onResult(Bitmap srcBitmap, boolean applied);
    }

    public EditingController(Context context) {
        this.context = context;
        this.matrix = new Matrix();
        this.viewRect = new RectF();
        this.bitmapRect = new RectF();
        // Clears no flags and sets 7, which is the anti-alias, bitmap-filter and dither paint
        // flags combined.
        this.drawFilter = new PaintFlagsDrawFilter(0, 7);
        this.ready = true;
    }

    /**
     * Recycles the bitmap only if it is not already recycled, then drops every reference.
     * pendingBitmap and pendingBounds are left as they are.
     */
    public final void release() {
        if (this.bitmap != null) {
            Bitmap bitmap = this.bitmap;
            if (!bitmap.isRecycled()) {
                this.bitmap.recycle();
            }
        }
        this.bitmap = null;
        this.matrix = null;
        this.viewRect = null;
        this.bitmapRect = null;
        this.context = null;
        this.paint = null;
        this.drawFilter = null;
        this.listener = null;
        this.editingListener = null;
        this.fragmentManager = null;
        this.activity = null;
    }

    /**
     * Asks the view to drop the edit with no result callback. editingEnabled is cleared only if
     * handleResult returns normally, and nothing happens without a listener.
     */
    public final void cancelEditing() {
        if (this.editingListener != null) {
            try {
                ((EditingViewListener) this.editingListener).handleResult(false, null);
                this.editingEnabled = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void finishEditing(boolean isRender, GLWeldaNiaView.BitmapListener callBack) {
        if (this.editingListener != null) {
            try {
                ((EditingViewListener) this.editingListener).handleResult(isRender, callBack);
                this.editingEnabled = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void enableEditing() {
        if (this.editingListener != null) {
            try {
                ((EditingViewListener) this.editingListener).showEditingView();
                this.editingEnabled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a new blank bitmap with the current bitmap's width, height and config, or null when
     * no bitmap is set.
     */
    public final Bitmap createEmptyBitmap() {
        if (this.bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), this.bitmap.getConfig());
    }

    public final void reset() {
        if (this.listener != null) {
            this.listener.onReset();
        }
    }

    /**
     * When a bitmap is already set, it becomes an undo step, any redo history is discarded because
     * a new edit branches from here, and a StackEvent is posted. The first commit, with no bitmap
     * yet, only sets the bitmap and records no history.
     */
    public final void commitBitmap(Bitmap bitmap) {
        if (this.bitmap != null) {
            UndoManager history = UndoManager.getInstance();
            history.addStep(new EditAction(this.bitmap));
            if (!history.redoStack.isEmpty()) {
                history.redoStack.clear();
            }
            EventBus.getDefault().post(new StackEvent(true, false));
        }
        setBitmap(bitmap);
    }

    public final void applyFilter(GPUImageFilter filter) {
        if (this.editingListener != null) {
            EditingViewListener handler = (EditingViewListener) this.editingListener;
            DebugLog.log("onFilter====");
            GLWeldaNiaView view = handler.editingView;
            view.filter = filter;
            view.gpuImageView.setFilter(filter);
        }
    }

    /**
     * Reuses one Rect for the bounds. A null bitmap clears pendingBitmap but keeps the previous
     * bounds.
     */
    public final void setPendingBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (this.pendingBounds == null) {
                this.pendingBounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            } else {
                this.pendingBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
        }
        this.pendingBitmap = bitmap;
    }

    /**
     * bitmapRect ends up as the bitmap's bounds in view coordinates. A null bitmap leaves the
     * matrix and bitmapRect as they were.
     */
    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateMatrix();
        if (bitmap != null) {
            LogUtils.d("w:" + bitmap.getWidth() + ",h:" + bitmap.getHeight());
            this.bitmapRect.set(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            this.matrix.mapRect(this.bitmapRect);
        }
    }

    public final void updateMatrix() {
        if (this.bitmap != null) {
            float bw = (float) this.bitmap.getWidth();
            float bh = (float) this.bitmap.getHeight();
            float vw = this.viewRect.width();
            float vh = this.viewRect.height();
            this.matrix.reset();
            this.matrix.postTranslate((vw - bw) / 2.0f, (vh - bh) / 2.0f);
            float viewEditW = vw - 80.0f;
            float viewEditH = vh - 80.0f;
            // The scale fits the bitmap inside the view minus 40 pixels per side, limited by
            // whichever side runs out first. For a 1080x1920 view and a 1000x500 bitmap: the
            // translate is (40, 710), giving an edit area of 1000x1840. The test 1000 >= 2*1840
            // fails, so s = 1000/1000 = 1.0. Scaling about the view centre (540, 960) keeps the
            // centred bitmap centred.
            float s = viewEditW >= bw / bh * viewEditH ? viewEditH / bh : viewEditW / bw;
            this.matrix.postScale(s, s, vw / 2.0f, vh / 2.0f);
        }
    }

    /**
     * Gives the view-to-bitmap mapping. It returns false when the matrix has no inverse, such as
     * when the scale is zero.
     */
    public final boolean invertMatrix(Matrix dst) {
        return this.matrix.invert(dst);
    }
}
