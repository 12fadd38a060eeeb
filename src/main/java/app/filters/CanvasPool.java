/*
 * Keeps a shared stack of reusable Canvas objects and converts dp to pixels using the system
 * display density.
 */
package app.filters;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;

import java.util.ArrayList;

public final class CanvasPool {
	/**
	 * Raw list used as a last-in, first-out stack; obtain and recycle synchronize on the list
	 * itself.
	 */
	public static final ArrayList pool = new ArrayList(5);
	public static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

	static {
		Paint PaintBlackFilter = new Paint(Paint.ANTI_ALIAS_FLAG);
		PaintBlackFilter.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY));

		Paint PaintCanvasXfermodeSrcIn = new Paint(Paint.ANTI_ALIAS_FLAG);
		PaintCanvasXfermodeSrcIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	}

	public static float dpToPx(float dp) {
		// For example, a density of 2.0 turns 8 dp into 16 px.
		return displayMetrics.density * dp;
	}

	public static Canvas obtain() {
		synchronized (pool) {
			return pool.isEmpty() ? new Canvas() : (Canvas) pool.remove(pool.size() - 1);
		}
	}

	public static void recycle(Canvas canvas) {
		// The bitmap, matrix and draw filter are reset before pooling, so the next obtain starts
		// from a blank state.
		canvas.setBitmap(null);
		canvas.setMatrix(null);
		canvas.setDrawFilter(null);
		synchronized (pool) {
			pool.add(canvas);
		}
	}
}
