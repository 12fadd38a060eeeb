/*
 * Drives the painting screen in Robolectric with native graphics, through real clicks, touch
 * events, key events and dialog buttons, and checks pixels of the canvas afterwards. The static
 * helpers here are shared with PaintingToolsTest. Opening the screen first resets the static click
 * timestamp and the singleton undo and redo stacks, since both outlive a single test. Every helper
 * that acts idles the main looper afterwards, so posted work and dialogs are done before the next
 * assertion.
 */
package com.ralbenex.freepaint;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ralbenex.commont.widget.PaintingView;
import com.ralbenex.freepaint.activity.FreePaintingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.painting.cache.BitmapTaskQueue;
import app.painting.cache.LoadBitmapTask;
import base.BaseBindingActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The painting screen: open it, draw, undo, redo, clear, exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintingTest {

    /**
     * Both storage permissions, in the order the denial result array in
     * refusedStorageClosesTheScreen follows, one result per entry.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Opens the screen with storage granted; the click guard and the undo history are shared. */
    static FreePaintingActivity open(Intent intent) {
        // Zeroing the timestamp lets the first tap of a test through even if the previous test
        // tapped moments ago.
        BaseBindingActivity.lastClickTime = 0;
        BitmapTaskQueue queue = BitmapTaskQueue.Companion.getInstance();
        // The queue comes from getInstance and is kept across tests, so without clearing, an undo
        // here could replay another test's strokes.
        queue.undoStack.clear();
        queue.redoStack.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Granting before setup lets the activity build its canvas at once; without it the canvas
        // stays null, as refusedStorageClosesTheScreen shows.
        shadowOf(app).grantPermissions(STORAGE);
        // A null intent falls back to a plain explicit intent for the activity; setup() carries it
        // through to resumed and visible.
        FreePaintingActivity activity = Robolectric.buildActivity(FreePaintingActivity.class,
                intent == null ? new Intent(app, FreePaintingActivity.class) : intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns null while the layout has not been set, as it is before storage is granted.
     */
    static PaintingView canvas(FreePaintingActivity activity) {
        return activity.findViewById(R.id.main_painting_view);
    }

    static void tap(FreePaintingActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A finger goes down on the first point, moves through the others and lifts on the last. */
    static void stroke(View view, float... xy) {
        long time = SystemClock.uptimeMillis();
        // last is the index of the final x. For six numbers last is 4: DOWN at (xy[0],xy[1]), MOVE
        // at indexes 2 and 4, then UP at (xy[4],xy[5]). For two numbers last is 0, giving a DOWN
        // and an UP on the same point, a tap.
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // All events share one timestamp and a meta state of 0.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
        shadowOf(getMainLooper()).idle();
    }

    static int pixel(PaintingView view, int x, int y) {
        // Reads the bitmap strokes draw into, not the view's background, so a background image
        // never shows in these values.
        return view.backBitmap.getPixel(x, y);
    }

    static void answer(int buttonId) {
        // Takes the most recently shown dialog; the assertion stops the test if it has already
        // been dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void refusedStorageClosesTheScreen() {
        // Built without granting storage, so the activity asks for it and the canvas is not there
        // yet.
        FreePaintingActivity activity = Robolectric.buildActivity(FreePaintingActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertNull(canvas(activity));
        // Answers with the activity's own request code so the result is matched to its request.
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(request, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        // A denial alone does not close the screen; only cancelling the dialog that follows does.
        assertFalse(activity.isFinishing());
        answer(R.id.cancel);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFingerStrokeDrawsOnTheCanvas() {
        PaintingView view = canvas(open(null));
        // The canvas starts empty; the stroke along y 100 from x 40 to 200 passes through
        // (100,100) in black, and 20 px below stays clear, so the default brush is less than 20 px
        // from its line.
        assertEquals(Color.TRANSPARENT, pixel(view, 100, 100));
        stroke(view, 40, 100, 120, 100, 200, 100);
        assertEquals(Color.BLACK, pixel(view, 100, 100));
        assertEquals(Color.TRANSPARENT, pixel(view, 100, 120));
    }

    @Test
    public void undoRestoresTheCanvasAndRedoBringsTheStrokeBack() {
        FreePaintingActivity activity = open(null);
        PaintingView view = canvas(activity);
        stroke(view, 40, 60, 200, 60);
        stroke(view, 40, 100, 200, 100);

        // third undoes the y 100 stroke and a second tap the y 60 one; fourth then redoes them in
        // the same order.
        tap(activity, R.id.third);
        assertEquals(Color.BLACK, pixel(view, 100, 60));
        assertEquals(Color.TRANSPARENT, pixel(view, 100, 100));
        tap(activity, R.id.third);
        assertEquals(Color.TRANSPARENT, pixel(view, 100, 60));

        tap(activity, R.id.fourth);
        assertEquals(Color.BLACK, pixel(view, 100, 60));
        assertEquals(Color.TRANSPARENT, pixel(view, 100, 100));
        tap(activity, R.id.fourth);
        assertEquals(Color.BLACK, pixel(view, 100, 100));
    }

    @Test
    public void aStepMadeBeforeTheCanvasHadItsSizeSwapsLikeAnyOther() {
        PaintingView view = canvas(open(null));
        stroke(view, 40, 100, 200, 100);
        // The step carries no bitmap; each execute swaps the step's content with the canvas, so
        // the first empties it and the second brings the stroke back.
        LoadBitmapTask step = new LoadBitmapTask(null);
        step.execute(view);
        assertEquals(Color.TRANSPARENT, pixel(view, 100, 100));
        step.execute(view);
        assertEquals(Color.BLACK, pixel(view, 100, 100));
    }

    @Test
    public void clearAsksThenEmptiesTheCanvasAndItsHistory() {
        FreePaintingActivity activity = open(null);
        PaintingView view = canvas(activity);
        stroke(view, 40, 100, 200, 100);

        // fifth asks before clearing; cancelling keeps the stroke.
        tap(activity, R.id.fifth);
        answer(R.id.cancel);
        assertEquals(Color.BLACK, pixel(view, 100, 100));

        // Reset because this second tap follows the first at once.
        BaseBindingActivity.lastClickTime = 0;
        tap(activity, R.id.fifth);
        answer(R.id.confirm);
        assertEquals(Color.TRANSPARENT, pixel(view, 100, 100));
        // Undo and redo after a confirmed clear still show nothing, so clearing also emptied both
        // stacks.
        tap(activity, R.id.third);
        tap(activity, R.id.fourth);
        assertEquals(Color.TRANSPARENT, pixel(view, 100, 100));
    }

    @Test
    public void exitAndBackAskBeforeClosing() {
        FreePaintingActivity activity = open(null);
        // The exit button asks first; cancelling keeps the screen open.
        tap(activity, R.id.second);
        answer(R.id.cancel);
        assertFalse(activity.isFinishing());

        // Back is sent as a key down and up, which brings up the same question instead of
        // finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        answer(R.id.confirm);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSavedPaintingStaysBehindTheCanvas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An 8x8 blue PNG written to the cache directory and passed as the "posUri" extra.
        File file = new File(app.getCacheDir(), "saved.png");
        Bitmap saved = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        saved.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, FreePaintingActivity.class).putExtra("posUri", Uri.fromFile(file));
        PaintingView view = canvas(open(intent));
        // The saved image becomes the view's background drawable, apart from the stroke bitmap;
        // its pixel (4,4) must be blue.
        assertTrue(view.getBackground() instanceof BitmapDrawable);
        assertEquals(Color.BLUE, ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(4, 4));
    }
}
