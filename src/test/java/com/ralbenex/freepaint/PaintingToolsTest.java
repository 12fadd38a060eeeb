/*
 * Tests the painting screen's tool panels: brush style and size, image brushes, colour, eraser,
 * shapes, backgrounds and the colour wheel. Each test opens a fresh screen through PaintingTest's
 * helpers, which also clear the shared history and click timestamp, then chooses tools by buttons,
 * RecyclerView items and seek bars before drawing strokes and reading pixels. Exact colours are
 * compared where a solid stroke is expected; painted, which only asks for some alpha, is used
 * where edges or stamps may be partly covered.
 */
package com.ralbenex.freepaint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.commont.widget.PaintingView;
import com.ralbenex.freepaint.activity.FreePaintingActivity;
import com.ralbenex.freepaint.view.RoundColorSelectView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static android.os.Looper.getMainLooper;
import static com.ralbenex.freepaint.PaintingTest.canvas;
import static com.ralbenex.freepaint.PaintingTest.open;
import static com.ralbenex.freepaint.PaintingTest.pixel;
import static com.ralbenex.freepaint.PaintingTest.stroke;
import static com.ralbenex.freepaint.PaintingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The painting screen's tools: brush, colour, eraser, shapes and backgrounds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintingToolsTest {

    private FreePaintingActivity activity;
    private PaintingView view;

    @Before
    public void openThePaintingScreen() {
        activity = open(null);
        view = canvas(activity);
    }

    private void tapItem(int listId, int position) {
        // Scrolling and idling lay out the holder at the position; an item off screen has no
        // holder and the lookup returns null.
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The finger goes down on the bar, slides to the given progress and lifts. */
    private void slide(int barId, int progress) {
        SeekBar bar = activity.findViewById(barId);
        // Maps progress onto the track between the paddings. With width 300, paddings 20, max 100
        // and progress 40: 20 + 260 × 0.4 = 124.
        float x = bar.getPaddingLeft()
                + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / (float) bar.getMax();
        float y = bar.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Starts at the end farther from the target so the move is a drag across the bar. For x
        // 124 on a 300 px bar, 124 < 150, so the finger goes down at 299.
        float start = x < bar.getWidth() / 2f ? bar.getWidth() - 1 : 1;
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, start, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    private static boolean painted(int color) {
        // Any alpha above 0 counts, so antialiased edges and partly covered pixels are painted
        // too.
        return Color.alpha(color) > 0;
    }

    @Test
    public void brushStyleAndSizeShapeTheNextStroke() {
        // With the default brush the stroke on y 60 does not reach 8 px below its line.
        tap(activity, R.id.free_brush);
        stroke(view, 40, 60, 200, 60);
        assertTrue(!painted(pixel(view, 100, 68)));

        // Brush item 3 does reach 8 px below its line.
        tapItem(R.id.cycle_View_brush, 3);
        stroke(view, 40, 140, 200, 140);
        assertTrue(painted(pixel(view, 100, 148)));

        tapItem(R.id.cycle_View_brush, 0);
        // After sliding the size to 40 on item 0, a pixel 15 px below the line is solid black.
        slide(R.id.brush_progress_bar, 40);
        stroke(view, 40, 220, 200, 220);
        assertEquals(Color.BLACK, pixel(view, 100, 235));

        tapItem(R.id.cycle_View_brush, 5);
        stroke(view, 40, 300, 200, 300);
        // Counts painted pixels on the line from x 40 to 200, 161 in all; item 5 must paint some
        // but not all of them, leaving gaps along the stroke.
        int stamped = 0;
        for (int x = 40; x <= 200; x++) {
            if (painted(pixel(view, x, 300))) stamped++;
        }
        assertTrue(stamped > 0 && stamped < 161);
    }

    @Test
    public void imageBrushStampsItsImageAtTheChosenSize() throws InterruptedException {
        tap(activity, R.id.free_brush);
        // Sets the image size before choosing image item 0.
        slide(R.id.image_progress_bar, 20);
        tapItem(R.id.cycle_View_painting, 0);
        // The brush bitmap arrives later; polls up to 100 times at 50 ms, about 5 s, until
        // getBrushBitmap is set.
        for (int i = 0; i < 100 && view.getBrushBitmap() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        stroke(view, 20, 100, 300, 100);
        // The expected colour is the brush image's own top-left pixel.
        int red = BitmapFactory.decodeResource(activity.getResources(), R.drawable.brush_image_1).getPixel(0, 0);
        assertEquals(red, pixel(view, 110, 100));
        // Pixels 15 px below and 40 px along from the checked stamp stay unpainted at size 20.
        assertTrue(!painted(pixel(view, 110, 115)));
        assertTrue(!painted(pixel(view, 150, 100)));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void onlyTheLastTappedImageBrushIsOutlined() {
        tap(activity, R.id.free_brush);
        // The sequence repeats items and ends on 3, so only item 3 may be outlined whatever came
        // before.
        for (int position : new int[]{0, 1, 2, 3, 0, 1, 0, 2, 1, 3}) {
            tapItem(R.id.cycle_View_painting, position);
        }
        RecyclerView list = activity.findViewById(R.id.cycle_View_painting);
        for (int i = 0; i < 4; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            Bitmap drawn = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
            item.draw(new Canvas(drawn));
            // Samples at x 13 and mid-height: item 3 must show the colour 0xFF738CF8, every other
            // item white.
            assertEquals(i == 3 ? 0xFF738CF8 : Color.WHITE, drawn.getPixel(13, item.getHeight() / 2));
        }
    }

    @Test
    public void colourPaintsTheNextStrokeAndEndsTheEraser() {
        // The eraser is picked first; choosing a colour ends it, so the stroke paints red instead
        // of erasing.
        tap(activity, R.id.free_rubber);
        tap(activity, R.id.free_color);
        tapItem(R.id.color_recyclerview, 2);
        stroke(view, 40, 100, 200, 100);
        assertEquals(activity.getColor(R.color.red), pixel(view, 100, 100));
    }

    @Test
    public void eraserClearsAlongItsStrokeAtTheChosenSize() {
        // A black line across x 20 to 300 on y 100, then a vertical eraser stroke at x 100:
        // cleared at 100 and 112 but not at 130.
        stroke(view, 20, 100, 300, 100);
        tap(activity, R.id.free_rubber);
        stroke(view, 100, 50, 100, 150);
        assertEquals(Color.TRANSPARENT, pixel(view, 100, 100));
        assertEquals(Color.TRANSPARENT, pixel(view, 112, 100));
        assertEquals(Color.BLACK, pixel(view, 130, 100));

        // At eraser size 10 the stroke at x 200 leaves x 210 black.
        slide(R.id.eraser_progress_bar, 10);
        stroke(view, 200, 50, 200, 150);
        assertEquals(Color.TRANSPARENT, pixel(view, 200, 100));
        assertEquals(Color.BLACK, pixel(view, 210, 100));
    }

    @Test
    public void shapesDrawALineOrAnOval() {
        tap(activity, R.id.free_shape);
        // The diagonal from (40,40) to (140,140) passes through (90,90), while (90,40) lies off
        // it.
        activity.findViewById(R.id.straight_line).performClick();
        stroke(view, 40, 40, 140, 140);
        assertEquals(Color.BLACK, pixel(view, 90, 90));
        assertTrue(!painted(pixel(view, 90, 40)));

        // The oval in the box x 40 to 140, y 160 to 260 is an outline: its centre (90,210) stays
        // empty and its top edge (90,160) is black.
        activity.findViewById(R.id.circular).performClick();
        stroke(view, 40, 160, 140, 260);
        assertTrue(!painted(pixel(view, 90, 210)));
        assertEquals(Color.BLACK, pixel(view, 90, 160));
    }

    @Test
    public void backgroundPageSetsTheImageBehindTheCanvas() {
        stroke(view, 40, 100, 200, 100);
        tap(activity, R.id.free_background);
        tapItem(R.id.background_recyclerview, 1);
        tapItem(R.id.every_back_recyclerview, 2);

        // Draws the whole view, background and strokes, unlike pixel, which reads only the stroke
        // bitmap.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        int gradient = BitmapFactory.decodeResource(activity.getResources(), R.drawable.gradient_3).getPixel(0, 0);
        // At (100,200), away from the stroke, the chosen gradient's top-left colour shows; the
        // stroke at (100,100) stays on top.
        assertEquals(gradient, screen.getPixel(100, 200));
        assertEquals(Color.BLACK, screen.getPixel(100, 100));
    }

    /**
     * The colour wheel on a view wider than high (centre 200,150; ring mid-radius 110; thumb
     * half side 40): touches inside and outside the ring, and its setters.
     */
    @Test
    public void colourWheelThumbFollowsTouchesAndSettersOnAWideView() {
        // Built without a parent and laid out by hand at 400x300.
        RoundColorSelectView wheel = new RoundColorSelectView(activity, null);
        wheel.layout(0, 0, 400, 300);
        wheel.setColor(Color.RED);
        assertEquals(Color.RED, wheel.getColor());
        // The thumb at hue 0 sits at (310,150); the drag ends 55 px straight below the centre,
        // half the mid-radius, and the test expects hue 90 and value 0.5.
        stroke(wheel, 310, 150, 200, 205); // grabs the thumb at hue 0, drags it to hue 90
        assertEquals(90.0, wheel.getHue(), 0);
        assertEquals(0.5, wheel.getValue(), 1e-9);

        // Touches no longer have to start on the thumb; (390,150) is 190 px from the centre,
        // outside the ring, and the thumb goes onto the ring at hue 0, red again.
        wheel.setCheckDownThumb(false);
        stroke(wheel, 390, 150); // outside the ring: the thumb goes onto it
        assertEquals(Color.RED, wheel.getColor());

        // With ring width 20, a tap 50 px straight above the centre gives hue 270.
        wheel.setRingWidth(20);
        stroke(wheel, 200, 100);
        assertEquals(270.0, wheel.getHue(), 0);
    }
}
