/*
 * Tests the photo editor reached from the main screen. Before each test the click timestamp is
 * cleared, the RxJava io scheduler is replaced by a trampoline and MainActivity is built; after
 * each test the RxJava hooks are reset so the replacement does not carry over. Most tests pick a
 * 40x30 photo, red on the left and blue on the right, which brings a WeldaNiaFragment into the
 * make_log container, then press the editor's controls or commit bitmaps through its editing
 * controller and check the colours drawn either side of the view's centre. Others exercise single
 * pieces directly: the content view and its blur task, the text view's gradient background,
 * sampled decoding, the storage request and saving.
 */
package com.ralbenex.freepaint;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.activity.MainActivity;
import com.ralbenex.freepaint.activity.SaveShareActivity;
import com.ralbenex.freepaint.weldania.WeldaNiaFragment;
import com.ralbenex.freepaint.weldania.view.GLWeldaNiaView;
import com.ralbenex.freepaint.weldania.view.SelTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import app.filters.BitmapDecoder;
import app.filters.ImageSource;
import base.BaseBindingActivity;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import photo.render.BlurBitmapTask;
import photo.render.PhotoContentView;
import seltext.SelTextBean;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo editor, opened on a photo picked from the main screen's gallery control. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    /**
     * Both storage permissions; the gallery test checks the request carries as many.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private MainActivity main;

    @Before
    public void openMainScreen() {
        BaseBindingActivity.lastClickTime = 0;
        // Background work (the blur) runs at once, its result still arriving on the main thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void resetSchedulers() {
        // Removes every hook set through RxJavaPlugins, not only the io handler.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs main-looper tasks due within one second of simulated time, so delayed posts run
        // too, not only those due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the gallery control and answers the picker with a 40x30 photo, red on the left half
     * and blue on the right. */
    private WeldaNiaFragment pickPhoto() throws IOException {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Paints columns 20 to 39 blue, the right half.
        for (int x = 20; x < 40; x++) for (int y = 0; y < 30; y++) photo.setPixel(x, y, Color.BLUE);
        // pick returns the picker intent it answered; the assertions check that it asked for any
        // image type through GET_CONTENT.
        Intent picker = PickedPhoto.pick(main, photo);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        return editor();
    }

    private WeldaNiaFragment editor() {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.make_log);
        // Null when the container holds no fragment or another one, which lets tests assert that
        // the editor has closed.
        return shown instanceof WeldaNiaFragment ? (WeldaNiaFragment) shown : null;
    }

    private static Bitmap screen(WeldaNiaFragment editor) {
        GLWeldaNiaView view = editor.weldaNiaView;
        // Draws the view into a bitmap of its own size so pixels can be read.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        return screen;
    }

    /** The colours the editor shows left and right of its centre. */
    private static int[] shown(WeldaNiaFragment editor) {
        Bitmap screen = screen(editor);
        int x = screen.getWidth() / 2, y = screen.getHeight() / 2;
        // Samples 20 px left and right of the centre; with the picked photo shown these read red
        // and blue, as pickedPhotoOpensInTheEditor expects.
        return new int[]{screen.getPixel(x - 20, y), screen.getPixel(x + 20, y)};
    }

    private static void assertShows(int left, int right, WeldaNiaFragment editor) {
        int[] colours = shown(editor);
        // Compared as hex strings so a failure shows the ARGB values readably.
        assertEquals(Integer.toHexString(left), Integer.toHexString(colours[0]));
        assertEquals(Integer.toHexString(right), Integer.toHexString(colours[1]));
    }

    /** Commits a green photo, as a tool's confirm does. */
    private static void commitGreenEdit(WeldaNiaFragment editor) {
        Bitmap edited = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        edited.eraseColor(Color.GREEN);
        // Commits straight through the editing controller, skipping any tool panel, at the photo's
        // own size.
        editor.weldaNiaView.editingController.commitBitmap(edited);
        idle();
    }

    private static void tap(WeldaNiaFragment editor, int id) {
        // Cleared before each tap since tests press several controls in quick succession.
        BaseBindingActivity.lastClickTime = 0;
        editor.rootView.findViewById(id).performClick();
        idle();
    }

    @Test
    public void pickedPhotoOpensInTheEditor() throws IOException {
        WeldaNiaFragment editor = pickPhoto();
        assertNotNull(editor);
        assertShows(Color.RED, Color.BLUE, editor);
        // Above the photo lies its blurred copy: left of centre, its red half runs into the blue.
        Bitmap screen = screen(editor);
        // Samples near the top edge, left of centre.
        int background = screen.getPixel(screen.getWidth() / 2 - 20, 5);
        // Both a strong red and some blue must be present in the sampled pixel.
        assertTrue(Color.red(background) > 0x80 && Color.blue(background) > 0x20);
    }

    @Test
    public void aPickedFileThatIsNoPictureShowsTheLoadErrorAndSavesNothing() throws IOException {
        MediaStoreStandIn.install();
        File text = new File(main.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "not a picture".getBytes());
        // A text file is picked instead of an image; the editor still opens and the load error
        // toast shows.
        PickedPhoto.pick(main, text);
        assertNotNull(editor());
        assertEquals(main.getString(R.string.label_error_setting_picture), ShadowToast.getTextOfLatestToast());
        tap(editor(), R.id.siv_save);
        assertEquals(main.getString(R.string.label_error_setting_picture), ShadowToast.getTextOfLatestToast());
        // Saving repeats the error and starts the next activity with an empty "PaintingPath".
        assertEquals("", shadowOf(main).getNextStartedActivity().getStringExtra("PaintingPath"));
    }

    /** A content view that leaves its background to its listener keeps the blurred photo; after
     * being detached, a blur for it makes a new RenderScript context. */
    @Test
    public void aContentViewWithoutItsOwnBackgroundKeepsTheBlurAndBlursAgainAfterDetach() {
        PhotoContentView view = new PhotoContentView(main);
        // With its own background drawing turned off, the view keeps the blurred copy in
        // sourceBitmap.
        view.setDrawBackground(false);
        view.setImgSource(new ImageSource.BitmapImageSource(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // The blur runs at once on the trampoline; idling delivers its result on the main thread.
        idle();
        assertEquals(200, view.sourceBitmap.getWidth());
        ViewGroup content = main.findViewById(android.R.id.content);
        // Attaching and then removing takes the view through detach before the next blur.
        content.addView(view);
        content.removeView(view);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // BlurBitmapTask serves as the source of an Observable; blockingFirst waits for its first
        // bitmap, which must again be 200 px wide.
        assertEquals(200, Observable.create(new BlurBitmapTask(view, photo)).blockingFirst().getWidth());
    }

    @Test
    public void aSelTextBeansGradientStyleShowsAsTheBackground() {
        SelTextView text = new SelTextView(main, null);
        SelTextBean bean = new SelTextBean();
        // With the gradient flag set, the background must be a GradientDrawable running from the
        // start colour to the end colour.
        bean.style.useGradient = true;
        bean.style.startColor = Color.RED;
        bean.style.endColor = Color.BLUE;
        text.setBean(bean);
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, ((GradientDrawable) text.getBackground()).getColors());
    }

    /** A large photo whose first two decodes run out of memory still loads, at a larger sample. */
    @Test
    public void aLargePhotoLoadsWhenDecodingRunsOutOfMemoryTwice() {
        // A one-element array so the anonymous class can count decodes through a final reference.
        int[] decodes = {0};
        ImageSource source = new ImageSource() {
            @Override
            public Bitmap decode(BitmapFactory.Options options) {
                // The bounds pass only reports 4000x3000 and returns no bitmap.
                if (options.inJustDecodeBounds) {
                    options.outWidth = 4000;
                    options.outHeight = 3000;
                    return null;
                }
                // The first two full decodes throw; the third returns a bitmap shrunk by
                // inSampleSize.
                if (++decodes[0] <= 2) throw new OutOfMemoryError();
                return Bitmap.createBitmap(4000 / options.inSampleSize, 3000 / options.inSampleSize, Bitmap.Config.ARGB_8888);
            }

            @Override
            public Bitmap loadBitmap() {
                // decodeSampled makes the bounds and full decode calls above.
                return BitmapDecoder.decodeSampled(this);
            }

            @Override
            public InputStream openStream() {
                return null;
            }
        };
        // Width 500 means the decode that succeeded used sample size 8, since 4000 / 8 = 500.
        assertEquals(500, source.loadBitmap().getWidth());
    }

    @Test
    public void galleryAsksForStorageFirstAndACancelledPickOpensNothing() throws IOException {
        // Pressed without storage granted, so a permission request comes first.
        main.findViewById(R.id.gallery).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(STORAGE.length, asked.requestedPermissions.length);
        // Robolectric records the request as a started activity; taking it here leaves the picker
        // as the next one.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(main.getApplication()).grantPermissions(STORAGE);
        // The grant is fed back with the request's own code.
        main.onRequestPermissionsResult(asked.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A cancelled pick carries no data and must leave the container without an editor.
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(editor());
    }

    @Test
    public void undoShowsTheOriginalAndRedoTheEdit() throws IOException {
        WeldaNiaFragment editor = pickPhoto();
        commitGreenEdit(editor);
        // After one commit undo is available.
        assertTrue(editor.undoBar.isSelected());
        assertShows(Color.GREEN, Color.GREEN, editor);
        tap(editor, R.id.undo_bar);
        assertShows(Color.RED, Color.BLUE, editor);
        // With a single step undone, undo is no longer available and redo is.
        assertFalse(editor.undoBar.isSelected());
        assertTrue(editor.redoBar.isSelected());
        tap(editor, R.id.redo_bar);
        assertShows(Color.GREEN, Color.GREEN, editor);
    }

    @Test
    public void resetRestoresThePickedPhotoAndClearsTheHistory() throws IOException {
        WeldaNiaFragment editor = pickPhoto();
        // Two commits, then reset: the original shows, and an undo after it still shows the
        // original, so the history is gone.
        commitGreenEdit(editor);
        commitGreenEdit(editor);
        tap(editor, R.id.reset_bar);
        assertShows(Color.RED, Color.BLUE, editor);
        tap(editor, R.id.undo_bar);
        assertShows(Color.RED, Color.BLUE, editor);
    }

    @Test
    public void holdingCompareShowsTheOriginal() throws IOException {
        WeldaNiaFragment editor = pickPhoto();
        commitGreenEdit(editor);
        View compare = editor.comparedBar;
        // No idle between the events: pressing shows the original at once and lifting brings back
        // the edit.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertShows(Color.RED, Color.BLUE, editor);
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertShows(Color.GREEN, Color.GREEN, editor);
    }

    @Test
    public void backClosesAnOpenToolThenAsksBeforeLeaving() throws IOException {
        WeldaNiaFragment editor = pickPhoto();
        RecyclerView tools = editor.footListView;
        // The first tool opens its panel and hides the tool strip.
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        View panel = editor.weldaNiaView.getController().contentView;
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, tools.getVisibility());

        // Back inside an open tool closes the panel and brings the strip back.
        tap(editor, R.id.iv_back);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, tools.getVisibility());

        // With no tool open, back asks through the dialog tagged "back" and does not finish the
        // activity.
        main.onBackPressed();
        idle();
        DialogFragment ask = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("back");
        assertEquals(main.getString(R.string.whether_to_exit),
                ((TextView) ask.getDialog().findViewById(R.id.message)).getText().toString());
        assertFalse(main.isFinishing());
        // Confirming closes the editor but keeps the activity; only the next back press finishes
        // it.
        ask.getDialog().findViewById(R.id.confirm).performClick();
        idle();
        assertNull(editor());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void toolButtonHidesAndShowsTheToolStrip() throws IOException {
        WeldaNiaFragment editor = pickPhoto();
        // Each tap toggles the tool strip between gone and visible.
        tap(editor, R.id.tv_tool);
        assertEquals(View.GONE, editor.footListView.getVisibility());
        tap(editor, R.id.tv_tool);
        assertEquals(View.VISIBLE, editor.footListView.getVisibility());
    }

    @Test
    public void saveWritesTheEditedPhotoAndOpensSaveShare() throws IOException {
        MediaStoreStandIn.install();
        WeldaNiaFragment editor = pickPhoto();
        // Flipped across with the rotate tool (the first of the strip) and confirmed.
        editor.footListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The centre tool, then confirm; afterwards the left-side pixel (10,15) is blue, so the
        // halves have swapped.
        tap(editor, R.id.iv_center_tool);
        tap(editor, R.id.iv_confirm);
        Bitmap flipped = editor.weldaNiaView.editingController.bitmap;
        assertEquals(Color.BLUE, flipped.getPixel(10, 15));
        tap(editor, R.id.siv_save);
        // Saving shows the success toast and starts SaveShareActivity.
        assertEquals(main.getString(R.string.qrsavesuccess), ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(SaveShareActivity.class.getName(), share.getComponent().getClassName());
        ContentValues row = shadowOf(main.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The "PaintingPath" extra must match DISPLAY_NAME in the first row inserted through the
        // content resolver.
        assertEquals(share.getStringExtra("PaintingPath"), row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // The file path is rebuilt from external storage, RELATIVE_PATH and DISPLAY_NAME; the
        // decoded file must match the flipped bitmap pixel for pixel.
        File saved = new File(new File(Environment.getExternalStorageDirectory(),
                row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)), row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(flipped));
    }
}
