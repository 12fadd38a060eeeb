/*
 * Exercises saving from the free-painting screen, the share screen that the save opens, and the My
 * paintings grid, building real activities under Robolectric with native graphics. setUp empties
 * FileProvider's root cache, calls MediaStoreStandIn.install and grants storage permissions before
 * each test. drawAndSave strokes the PaintingView and taps Save, then returns the share screen's
 * start, which the test opens with open. tap returns the next activity that the clicked view's
 * activity started. Screens are checked by comparing their pixels with the canvas's backBitmap
 * through Bitmap.sameAs.
 */
package com.ralbenex.freepaint;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.commont.widget.PaintingView;
import com.ralbenex.freepaint.activity.FreePaintingActivity;
import com.ralbenex.freepaint.activity.MainActivity;
import com.ralbenex.freepaint.activity.MyPaintingsActivity;
import com.ralbenex.freepaint.activity.SaveShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import base.BaseBindingActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saving a painting, the share screen, and My paintings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavePaintingsTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // FileProvider keeps each authority's roots in a static cache; shared storage moves with
        // every test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so its access is opened before reading; get(null) works because the
        // field is static.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Runs before each test; NoStorage extends it so that insert returns null.
        MediaStoreStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // idle runs only work already posted to the main looper and does not move the clock
        // forward.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static Intent screen(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static PaintingView canvas(Activity painting) {
        return painting.findViewById(R.id.main_painting_view);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time 0 and event time now; the event is recycled after dispatchTouchEvent returns.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Draws a stroke at height y and taps Save; gives the share screen's start. */
    private static ShadowActivity.IntentForResult drawAndSave(Activity painting, float y) {
        PaintingView canvas = canvas(painting);
        touch(canvas, MotionEvent.ACTION_DOWN, 20, y);
        // The stroke runs from x 20 to x 220 and dips 40 px below y at x 120.
        touch(canvas, MotionEvent.ACTION_MOVE, 120, y + 40);
        touch(canvas, MotionEvent.ACTION_UP, 220, y);
        BaseBindingActivity.lastClickTime = 0;
        // R.id.first is the control that saves; the success toast and the share screen's start
        // follow from it.
        painting.findViewById(R.id.first).performClick();
        shadowOf(getMainLooper()).idle();
        // Null when the save started nothing, as aSaveThatGetsNoMediaEntryFailsOnThePaintingScreen
        // expects.
        return shadowOf(painting).getNextStartedActivityForResult();
    }

    private static Intent tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        // The cast holds only for views whose context is the Activity itself.
        return shadowOf((Activity) view.getContext()).getNextStartedActivity();
    }

    private static Bitmap pixels(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    private static View gridItem(MyPaintingsActivity paintings, int position) {
        RecyclerView grid = paintings.getBinding().myRecycler;
        // The grid is measured and laid out by hand at 1080x1920 so that it creates view holders;
        // before layout, findViewHolderForAdapterPosition finds none.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void saveOpensTheShareScreenOnTheSavedPixels() {
        FreePaintingActivity painting = open(FreePaintingActivity.class, screen(FreePaintingActivity.class));
        Intent started = drawAndSave(painting, 100).intent;
        assertEquals(painting.getString(R.string.qrsavesuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(SaveShareActivity.class.getName(), started.getComponent().getClassName());

        SaveShareActivity share = open(SaveShareActivity.class, started);
        // The share screen's image has exactly the canvas's pixels.
        assertTrue(pixels(share.getBinding().paintingsShow.getDrawable()).sameAs(canvas(painting).backBitmap));
    }

    /** A media store that makes no entry, as when shared storage is unavailable. */
    public static class NoStorage extends MediaStoreStandIn {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    @Test
    public void aSaveThatGetsNoMediaEntryFailsOnThePaintingScreen() {
        // Registers NoStorage under the MediaStore authority for this test, so the save's insert
        // gets null.
        Robolectric.setupContentProvider(NoStorage.class, MediaStore.AUTHORITY);
        FreePaintingActivity painting = open(FreePaintingActivity.class, screen(FreePaintingActivity.class));
        // No share screen starts, and the toast reports the failure with the prefix exception:.
        assertNull(drawAndSave(painting, 100));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("exception:"));
    }

    @Test
    public void shareMailAndBackOnTheShareScreen() {
        FreePaintingActivity painting = open(FreePaintingActivity.class, screen(FreePaintingActivity.class));
        touch(canvas(painting), MotionEvent.ACTION_DOWN, 20, 300);
        touch(canvas(painting), MotionEvent.ACTION_MOVE, 120, 300);
        touch(canvas(painting), MotionEvent.ACTION_UP, 220, 300);
        ShadowActivity.IntentForResult started = drawAndSave(painting, 100);
        SaveShareActivity share = open(SaveShareActivity.class, started.intent);
        Uri saved = share.getNewUri();
        // The saved URI comes from this FileProvider authority, not from the media store.
        assertEquals("com.ralbenex.freepaint.CodeUtils.provider", saved.getAuthority());

        Intent send = tap(share.getBinding().share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        Intent mail = tap(share.getBinding().send);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(saved, mail.getParcelableExtra(Intent.EXTRA_STREAM));

        share.getBinding().saveBack.performClick();
        assertTrue(share.isFinishing());
        // Leaving the share screen closes the painting screen that saved.
        shadowOf(painting).receiveResult(started.intent, shadowOf(share).getResultCode(), null);
        assertTrue(painting.isFinishing());
        // The next new painting starts with no history: its undo leaves it blank.
        FreePaintingActivity next = open(FreePaintingActivity.class, screen(FreePaintingActivity.class));
        tap(next.findViewById(R.id.third));
        Bitmap blank = canvas(next).backBitmap;
        // A newly created bitmap of the same size and config is fully transparent, so sameAs shows
        // that nothing from the earlier strokes remains.
        assertTrue(blank.sameAs(Bitmap.createBitmap(blank.getWidth(), blank.getHeight(), blank.getConfig())));
    }

    @Test
    public void continueEditingKeepsThePaintingOpenAndHomeGoesToTheMainScreen() {
        FreePaintingActivity painting = open(FreePaintingActivity.class, screen(FreePaintingActivity.class));
        ShadowActivity.IntentForResult started = drawAndSave(painting, 100);
        SaveShareActivity share = open(SaveShareActivity.class, started.intent);
        share.getBinding().continueEditing.performClick();
        assertTrue(share.isFinishing());
        shadowOf(painting).receiveResult(started.intent, shadowOf(share).getResultCode(), null);
        // The result that continueEditing sets leaves the painting screen open, unlike saveBack's.
        assertFalse(painting.isFinishing());

        // A second save from the same painting, drawn at y 300.
        SaveShareActivity again = open(SaveShareActivity.class, drawAndSave(painting, 300).intent);
        Intent home = tap(again.getBinding().goHome);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(again.isFinishing());
    }

    @Test
    public void twoSavesAreListedNewestFirstAndATapReopensThePainting() throws InterruptedException {
        FreePaintingActivity painting = open(FreePaintingActivity.class, screen(FreePaintingActivity.class));
        Uri first = open(SaveShareActivity.class, drawAndSave(painting, 100).intent).getNewUri();
        Thread.sleep(1000); // saved files are named to the second of the wall clock
        Uri second = open(SaveShareActivity.class, drawAndSave(painting, 300).intent).getNewUri();
        // A copy taken after the second save, so the reopened painting is checked against these
        // pixels.
        Bitmap secondPixels = canvas(painting).backBitmap.copy(Bitmap.Config.ARGB_8888, false);
        assertNotEquals(first, second);

        MyPaintingsActivity paintings = open(MyPaintingsActivity.class, screen(MyPaintingsActivity.class));
        assertEquals(View.GONE, paintings.getBinding().noHaveText.getVisibility());
        assertEquals(2, paintings.getBinding().myRecycler.getAdapter().getItemCount());
        // Newest first: position 1 holds the first save and position 0 the second.
        assertEquals(first, tap(gridItem(paintings, 1)).getParcelableExtra("posUri"));
        Intent reopen = tap(gridItem(paintings, 0));
        assertEquals(FreePaintingActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(second, reopen.getParcelableExtra("posUri"));

        FreePaintingActivity reopened = open(FreePaintingActivity.class, reopen);
        // The reopened save is shown as the PaintingView's background, not in backBitmap.
        assertTrue(pixels(canvas(reopened).getBackground()).sameAs(secondPixels));
    }

    @Test
    public void withNothingSavedMyPaintingsShowsTheEmptyViewAndStartsANewPainting() {
        MyPaintingsActivity paintings = open(MyPaintingsActivity.class, screen(MyPaintingsActivity.class));
        assertEquals(View.VISIBLE, paintings.getBinding().noHaveText.getVisibility());
        Intent fresh = tap(paintings.getBinding().newPaintingButton);
        assertEquals(FreePaintingActivity.class.getName(), fresh.getComponent().getClassName());
        // No extras means a blank painting, unlike the posUri that a grid tap sends.
        assertNull(fresh.getExtras());

        paintings.findViewById(R.id.my_painting_back).performClick();
        assertTrue(paintings.isFinishing());
    }

    @Test
    public void aPaintingPathWithNoFileIsNotRecorded() {
        // PaintingPath names a file that storage does not hold, so the share screen records
        // nothing and the grid stays empty.
        open(SaveShareActivity.class, screen(SaveShareActivity.class).putExtra("PaintingPath", "sketchpad_gone.png"));
        MyPaintingsActivity paintings = open(MyPaintingsActivity.class, screen(MyPaintingsActivity.class));
        assertEquals(View.VISIBLE, paintings.getBinding().noHaveText.getVisibility());
    }
}
