/*
 * Drives the photo editor end to end under Robolectric with native graphics. openEditor starts
 * MainActivity, picks a 40x30 four-colour photo through PickedPhoto, and keeps the
 * WeldaNiaFragment it opens. Each test opens a tool by clicking its slot in the tool strip and
 * works it with taps, slider drags or touches on the render view. confirm then checks the commit
 * and returns the new bitmap, whose pixels are tested at points well inside a quadrant. The field
 * photo holds the last committed bitmap, so a test that confirms twice stores the first result
 * there before reopening a tool.
 */
package com.ralbenex.freepaint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.activity.MainActivity;
import com.ralbenex.freepaint.weldania.WeldaNiaFragment;
import com.ralbenex.freepaint.weldania.control.PhotoBaseController;
import com.ralbenex.freepaint.weldania.control.PhotoImageSizeContorller;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import base.BaseBindingActivity;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo editor's tools: rotate/flip, crop, gradient and colour brush, from the tool strip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoToolsTest {
    /**
     * Adapter positions of the tools in footListView, which openTool clicks.
     */
    private static final int ROTATE = 0, CROP = 1, GRADIENT = 2, BRUSH = 3;

    private MainActivity main;
    private WeldaNiaFragment editor;
    /**
     * The bitmap instance from the last known commit: confirm asserts that the controller's bitmap
     * now differs from it, and closing a tool asserts that this same instance remains.
     */
    private Bitmap photo;

    /** Opens the editor on a 40x30 photo: red, blue on top; green, yellow below. */
    @Before
    public void openEditor() throws IOException {
        // These static fields outlive a single test, so each is set here before the activity
        // starts.
        BaseBindingActivity.lastClickTime = 0;
        // With startCount 1, a crop confirm commits at once; cropOnlyAsksOnceThreeCropsWereMade
        // sets 3, and the same confirm then leaves the photo unchanged.
        BaseApp.startCount = 1;
        PhotoBaseController.animating = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the activity's posted startup work run before the gallery control is clicked.
        idle();
        Bitmap quadrants = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Quadrant split: x below 20 is the left half and y below 15 the top half, so (4,4) is
        // red, (35,4) blue, (4,25) green and (35,25) yellow.
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 30; y++)
                quadrants.setPixel(x, y, y < 15 ? (x < 20 ? Color.RED : Color.BLUE) : (x < 20 ? Color.GREEN : Color.YELLOW));
        PickedPhoto.pick(main, quadrants);
        // The picked photo opens in the fragment held in the make_log container; the cast fails if
        // any other fragment is there.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.make_log);
        editor = (WeldaNiaFragment) shown;
        photo = photo();
    }

    private static void idle() {
        // Advances the main looper clock by one second and runs everything due by then, so posted
        // and delayed work finishes before the next step.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Bitmap photo() {
        return editor.weldaNiaView.editingController.bitmap;
    }

    private void openTool(int position) {
        RecyclerView tools = editor.footListView;
        // findViewHolderForAdapterPosition returns null for a slot that is not laid out, so this
        // needs the strip to show the clicked tool.
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void tap(int id) {
        // Zeroed before every click, so the value an earlier tap left there does not carry into
        // this one.
        BaseBindingActivity.lastClickTime = 0;
        editor.rootView.findViewById(id).performClick();
        idle();
    }

    /** Confirms the open tool and returns the bitmap it committed, which undo now leads back from. */
    private Bitmap confirm() {
        tap(R.id.iv_confirm);
        // After a commit the tool strip shows again, the controller holds a new bitmap and the
        // undo bar is selected.
        assertEquals(View.VISIBLE, editor.footListView.getVisibility());
        assertNotEquals(photo, photo());
        assertTrue(editor.undoBar.isSelected());
        return photo();
    }

    /** Draws the editor once, as a frame on screen does. */
    private void frame() {
        View view = editor.weldaNiaView;
        // Draws into a throwaway bitmap of the view's size; the view must already have a non-zero
        // size, because createBitmap rejects a zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }

    /** Drags a bar's thumb to the far left (0) or right (1). */
    private void slide(int seekbar, float to) {
        View bar = ((TextSeekbar) editor.rootView.findViewById(seekbar)).getSeekBar();
        // The drag starts at the bar's middle and ends at to times its width, so to=1 releases the
        // thumb at the right end and to=0 at the left end.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, to * bar.getWidth(), bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, to * bar.getWidth(), bar.getHeight() / 2f);
    }

    private static void assertPixel(int colour, Bitmap bitmap, int x, int y) {
        // Compares hex strings, so a failure shows both ARGB values readably, such as ffff0000 for
        // red.
        assertEquals(Integer.toHexString(colour), Integer.toHexString(bitmap.getPixel(x, y)));
    }

    @Test
    public void rotateTurnsTheLeftToolAQuarterClockwise() {
        openTool(ROTATE);
        tap(R.id.iv_left_tool);
        Bitmap turned = confirm();
        // The size stays 40x30 rather than becoming 30x40, because the turned image fills the same
        // frame.
        assertEquals(40, turned.getWidth());
        assertEquals(30, turned.getHeight());
        // Turned clockwise and zoomed to fill: green top-left, red top-right, yellow, blue below.
        assertPixel(Color.GREEN, turned, 4, 4);
        assertPixel(Color.RED, turned, 35, 4);
        assertPixel(Color.YELLOW, turned, 4, 25);
        assertPixel(Color.BLUE, turned, 35, 25);
    }

    @Test
    public void rotateSliderTiltsThePhotoHalfAQuarter() {
        openTool(ROTATE);
        slide(R.id.tsb_brush_size, 1);
        Bitmap tilted = confirm();
        // 45 degrees clockwise: red reaches past the top middle, blue the right middle.
        assertPixel(Color.RED, tilted, 22, 2);
        assertPixel(Color.BLUE, tilted, 38, 15);
    }

    @Test
    public void rotateCentreToolFlipsAcrossAndRightToolUpsideDown() {
        openTool(ROTATE);
        tap(R.id.iv_center_tool);
        Bitmap flipped = confirm();
        // Mirroring left to right moves the top-right blue to the top-left and the bottom-right
        // yellow below it.
        assertPixel(Color.BLUE, flipped, 4, 4);
        assertPixel(Color.YELLOW, flipped, 4, 25);

        // Updated so that confirm compares the next commit with this one, not with the starting
        // photo.
        photo = flipped;
        openTool(ROTATE);
        tap(R.id.iv_right_tool);
        Bitmap upsideDown = confirm();
        // Turning the mirrored photo upside down swaps its rows: yellow is now at the top-left and
        // blue below it.
        assertPixel(Color.YELLOW, upsideDown, 4, 4);
        assertPixel(Color.BLUE, upsideDown, 4, 25);
    }

    @Test
    public void closingAToolLeavesThePhotoAsItWas() {
        openTool(ROTATE);
        tap(R.id.iv_left_tool);
        tap(R.id.iv_close);
        // assertSame requires the very same bitmap instance, not just equal pixels.
        assertSame(photo, photo());
        assertFalse(editor.undoBar.isSelected());
        assertEquals(View.VISIBLE, editor.footListView.getVisibility());
        assertPixel(Color.RED, photo(), 4, 4);

        openTool(CROP);
        // Slot 1 is the square ratio, as cropKeepsTheCentredSquareAtOneToOne shows.
        clickRatio(1);
        tap(R.id.iv_close);
        assertSame(photo, photo());
        assertFalse(editor.undoBar.isSelected());
    }

    private void clickRatio(int position) {
        RecyclerView ratios = editor.rootView.findViewById(R.id.rv_cutting_ratio);
        // The click goes to the image inside the ratio item, not to the item view.
        ratios.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_ratio_img).performClick();
        idle();
    }

    @Test
    public void cropKeepsTheCentredSquareAtOneToOne() {
        openTool(CROP);
        clickRatio(1);
        Bitmap square = confirm();
        // For a 40x30 photo the largest centred square is 30x30, spanning x 5 to 35, so (2,2)
        // falls in red at photo x 7 and the far corner falls in yellow.
        assertEquals(30, square.getWidth(), 1);
        assertEquals(square.getWidth(), square.getHeight());
        assertPixel(Color.RED, square, 2, 2);
        assertPixel(Color.YELLOW, square, square.getWidth() - 2, square.getHeight() - 2);
    }

    @Test
    public void cropSwitchTurnsTheRatioAndDraggingACornerShrinksTheFrame() {
        openTool(CROP);
        // Slot 2 is the 4:3 ratio; iv_switch turns it to 3:4.
        clickRatio(2);
        tap(R.id.iv_switch);
        Bitmap portrait = confirm();
        // 4:3 switched to 3:4, as tall as the photo.
        assertEquals(30, portrait.getHeight(), 1);
        // Full height 30 times 3/4 gives 22.5, so the width is 22 within 1.
        assertEquals(22, portrait.getWidth(), 1);

        photo = portrait;
        openTool(CROP);
        View view = editor.weldaNiaView.renderView;
        // Copied before any touch, so the rectangle where the bitmap sits in render-view
        // coordinates stays fixed while the frame moves.
        RectF shown = new RectF(editor.weldaNiaView.editingController.bitmapRect);
        // The free frame's bottom-right corner dragged to the middle of the photo.
        touch(view, MotionEvent.ACTION_DOWN, shown.right, shown.bottom);
        touch(view, MotionEvent.ACTION_MOVE, shown.centerX(), shown.centerY());
        touch(view, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY());
        Bitmap quarter = confirm();
        // Dragging the bottom-right corner to the centre halves both sides, to about 11 wide and
        // 15 high.
        assertEquals(portrait.getWidth() / 2f, quarter.getWidth(), 1);
        assertEquals(15, quarter.getHeight(), 1);
    }

    @Test
    public void cropOnlyAsksOnceThreeCropsWereMade() {
        BaseApp.startCount = 3;
        openTool(CROP);
        clickRatio(1);
        // Tapped directly instead of through confirm(), because no commit is expected here.
        tap(R.id.iv_confirm);
        assertSame(photo, photo());
        assertFalse(editor.undoBar.isSelected());
    }

    @Test
    public void gradientPaintsTheChosenEndsIntoThePhoto() {
        openTool(GRADIENT);
        // Top end (red by default) made opaque.
        slide(R.id.tsb_gradient_alpha, 1);
        // Bottom end: hue to the left end (white), opaque.
        tap(R.id.iv_right_tool);
        slide(R.id.tsb_gradient_hsv, 0);
        slide(R.id.tsb_gradient_alpha, 1);
        Bitmap painted = confirm();
        // Opaque ends cover the photo completely, so rows 0 and 29 show the end colours over every
        // quadrant.
        assertPixel(Color.RED, painted, 4, 0);
        assertPixel(Color.RED, painted, 35, 0);
        assertPixel(Color.WHITE, painted, 4, 29);
        assertPixel(Color.WHITE, painted, 35, 29);
    }

    @Test
    public void gradientDefaultsToHalfSeenRedAboveBlue() {
        openTool(GRADIENT);
        Bitmap painted = confirm();
        int topRight = painted.getPixel(35, 0);
        // Trace: the top-right photo pixel is blue (0,0,255); red at about half alpha over it
        // gives red near 127 and blue near 128, within 2.
        assertEquals(127, Color.red(topRight), 2);
        assertEquals(128, Color.blue(topRight), 2);
        int bottomLeft = painted.getPixel(4, 29);
        // The bottom-left pixel is green (0,255,0) under blue at about half alpha, which gives
        // green near 128 and blue near 127.
        assertEquals(128, Color.green(bottomLeft), 2);
        assertEquals(127, Color.blue(bottomLeft), 2);
    }

    @Test
    public void colourBrushGreysThePhotoAndStrokesBringTheColourBack() {
        openTool(BRUSH);
        View view = editor.weldaNiaView.renderView;
        RectF shown = new RectF(editor.weldaNiaView.editingController.bitmapRect);
        // A short stroke over the top-left quadrant.
        float x = shown.left + shown.width() / 4, y = shown.top + shown.height() / 4;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 2, y);
        // The view draws once while the finger is still down, between the move and the lift.
        frame();
        touch(view, MotionEvent.ACTION_UP, x + 2, y);
        Bitmap brushed = confirm();
        assertPixel(Color.RED, brushed, 10, 7);
        // (30,22) lies in the unbrushed yellow quadrant; equal channels there show it was greyed.
        int grey = brushed.getPixel(30, 22);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        assertNotEquals(Color.YELLOW, grey);
    }

    @Test
    public void colourBrushRightToolCyclesEffectsAndLeftToolErases() {
        openTool(BRUSH);
        tap(R.id.iv_right_tool);
        // Each right-tool tap moves to the next effect: the first tap gives retro, the third
        // inverse and the fifth grayscale.
        assertEquals(main.getString(R.string.label_retro_effect), ShadowToast.getTextOfLatestToast());
        tap(R.id.iv_right_tool);
        tap(R.id.iv_right_tool);
        assertEquals(main.getString(R.string.label_inverse_effect), ShadowToast.getTextOfLatestToast());
        tap(R.id.iv_right_tool);
        tap(R.id.iv_right_tool);
        assertEquals(main.getString(R.string.label_grayscale), ShadowToast.getTextOfLatestToast());

        View view = editor.weldaNiaView.renderView;
        RectF shown = new RectF(editor.weldaNiaView.editingController.bitmapRect);
        float x = shown.left + shown.width() / 4, y = shown.top + shown.height() / 4;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(view, MotionEvent.ACTION_UP, x, y);
        // Switches the brush to erase; the same stroke follows at the same point.
        tap(R.id.iv_left_tool);
        assertEquals(main.getString(R.string.title_erase), ShadowToast.getTextOfLatestToast());
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(view, MotionEvent.ACTION_UP, x, y);
        Bitmap erased = confirm();
        int grey = erased.getPixel(10, 7);
        assertEquals(Color.red(grey), Color.blue(grey));
        // The stroke and then the erase at (10,7) leave equal red and blue channels, not the
        // photo's red.
        assertNotEquals(Color.RED, grey);
    }

    /** No screen opens the image-size tool: its header and type switch are bound directly. */
    @Test
    public void imageSizeToolBindsItsTypeSwitch() {
        // Builds a bare layout holding each id the binding looks up, since no screen inflates this
        // tool.
        FrameLayout source = new FrameLayout(main);
        for (int id : new int[]{R.id.iv_left_tool, R.id.iv_center_tool, R.id.iv_right_tool, R.id.iv_close, R.id.iv_confirm}) {
            ImageView view = new ImageView(main);
            view.setId(id);
            source.addView(view);
        }
        TextView title = new TextView(main);
        title.setId(R.id.iv_tool_title);
        source.addView(title);
        Switch type = new Switch(main);
        type.setId(R.id.sw_type);
        source.addView(type);
        // Empty bodies for onConfirm, onClose and refresh, so only the binding runs.
        PhotoImageSizeContorller tool = new PhotoImageSizeContorller() {
            public void onConfirm(View v) {}
            public void onClose(View v) {}
            public void refresh() {}
        };
        Unbinder unbinder = ButterKnife.bind(tool, source);
        assertSame(type, tool.swType);
        unbinder.unbind();
        // unbind clears the bound fields, so swType is null again.
        assertNull(tool.swType);
    }
}
