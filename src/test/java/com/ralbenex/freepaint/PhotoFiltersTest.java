/*
 * Tests the photo editor's filter and mirror tools. Before each test the click timestamp and the
 * static animating flag are cleared, MainActivity is built and a plain red 40x30 photo is picked,
 * and the resulting editor fragment is kept. A tool is opened by scrolling the editor's tool strip
 * to its position and tapping it, which makes its controller the one the editor view returns.
 * Filter tests then switch category pages, tap list items by English name, drag seek bar thumbs
 * and read the filter set on the editor view, using reflection for parameter fields; favourite
 * tests check the LitePal tables directly.
 */
package com.ralbenex.freepaint;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepaint.activity.MainActivity;
import com.ralbenex.freepaint.weldania.FilterCateFragment;
import com.ralbenex.freepaint.weldania.WeldaNiaFragment;
import com.ralbenex.freepaint.weldania.bean.FilterBean;
import com.ralbenex.freepaint.weldania.bean.DoubleBean;
import com.ralbenex.freepaint.weldania.bean.LitePalFilterBean;
import com.ralbenex.freepaint.weldania.bean.LitePalFilterRangeBean;
import com.ralbenex.freepaint.weldania.control.PhotoBaseController;
import com.ralbenex.freepaint.weldania.control.PhotoFilterController;
import com.ralbenex.freepaint.weldania.control.PhotoInversionController;
import com.ralbenex.freepaint.weldania.view.TextSeekbar;

import org.litepal.LitePal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import base.BaseBindingActivity;
import customfilter.ColorIntensityFilter;
import filterdata.FilterBeanConverter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo editor's filter and mirror tools, opened from the editor's tool strip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFiltersTest {
    /**
     * Positions of the two tools in the editor's tool strip.
     */
    private static final int FILTER_TOOL = 4, MIRROR_TOOL = 5;

    private MainActivity main;
    private WeldaNiaFragment editor;

    @Before
    public void openEditor() throws IOException {
        BaseBindingActivity.lastClickTime = 0;
        // Static, so it would otherwise keep whatever value the previous test left.
        PhotoBaseController.animating = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The picker's result brings up the editor in the make_log container, read just below.
        PickedPhoto.pick(main, photo);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.make_log);
        editor = (WeldaNiaFragment) shown;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void tap(View view) {
        BaseBindingActivity.lastClickTime = 0;
        view.performClick();
        idle();
    }

    /**
     * Scrolling and idling lay out the tool's holder before it is tapped; the returned controller
     * is the one the tap made current.
     */
    private PhotoBaseController openTool(int position) {
        RecyclerView tools = editor.footListView;
        tools.scrollToPosition(position);
        idle();
        tap(tools.findViewHolderForAdapterPosition(position).itemView);
        return editor.weldaNiaView.getController();
    }

    private PhotoFilterController openFilters() {
        return (PhotoFilterController) openTool(FILTER_TOOL);
    }

    /** Drags the bar's (nearest) thumb to the right end of its track. */
    private static void dragToEnd(TextSeekbar bar) {
        View track = bar.getSeekBar();
        float y = track.getHeight() / 2f;
        // Pressing at the last pixel takes the thumb nearest the right end; moving to twice the
        // width goes past the track, so the thumb stops at the far end.
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, track.getWidth() - 1, y, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, track.getWidth() * 2, y, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, track.getWidth() * 2, y, 0));
        idle();
    }

    private static FilterCateFragment page(PhotoFilterController filters, int index) {
        // Idling after the switch lets the page's fragment be created before it is read from the
        // adapter's array.
        filters.filterPager.setCurrentItem(index);
        idle();
        return filters.pagerAdapter.fragments[index];
    }

    private static List<String> names(FilterCateFragment page) {
        List<String> names = new ArrayList<>();
        // Names come in adapter order, so a name's index is its list position.
        for (Object item : page.filterAdapter.getData()) names.add(((FilterBean) item).getNameEn());
        return names;
    }

    /** Taps the list item of the filter with that English name on the page. */
    private void tapFilter(FilterCateFragment page, String nameEn) {
        int position = names(page).indexOf(nameEn);
        page.recyclerFilterList.scrollToPosition(position);
        idle();
        // Taps the inner item_filter view rather than the holder's root.
        tap(page.recyclerFilterList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_filter));
    }

    private GPUImageFilter shownFilter() {
        return editor.weldaNiaView.filter;
    }

    private static Object field(Object target, String name) throws ReflectiveOperationException {
        // Walks up the class chain because a field may be declared on a superclass; the first
        // class declaring the name wins, and only if none does is NoSuchFieldException thrown.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Test
    public void filterJsonLoadsIntoTheCategoryPages() {
        PhotoFilterController filters = openFilters();
        // Five pages, opened on page 1, which lists 26 filters.
        assertEquals(5, filters.pagerAdapter.getCount());
        assertEquals(1, filters.filterPager.getCurrentItem());
        assertEquals(26, page(filters, 1).filterAdapter.getData().size());
        // The pager's 3D transformer hides the pages a whole page or more away.
        assertEquals(0f, filters.pagerAdapter.fragments[3].getView().getAlpha(), 0f);
        assertTrue(names(page(filters, 2)).contains("Sepia"));
        assertTrue(names(page(filters, 3)).contains("Brightness"));
        assertTrue(names(page(filters, 4)).contains("Swirl"));
        // Page 0 holds the favourites and is empty while nothing has been starred.
        assertEquals(0, page(filters, 0).filterAdapter.getData().size());
    }

    @Test
    public void theFilterListShowsWhenItsPreviewCacheCannotOpen() throws IOException {
        // A file where the cache's folder belongs keeps the disk cache from opening.
        assertTrue(new File(main.getCacheDir(), "filter").createNewFile());
        PhotoFilterController filters = openFilters();
        // More than one child laid out shows the list still fills although its preview cache
        // cannot open.
        assertTrue(page(filters, 1).recyclerFilterList.getChildCount() > 1);
    }

    @Test
    public void tappingAFilterShowsItWithItsDefaults() throws ReflectiveOperationException {
        PhotoFilterController filters = openFilters();
        tapFilter(page(filters, 3), "Brightness");
        assertTrue(shownFilter() instanceof GPUImageBrightnessFilter);
        // The filter's private brightness starts at 0.2 and the bottom bar shows the same value.
        assertEquals(0.2f, (float) field(shownFilter(), "brightness"), 1e-6);
        assertEquals(View.VISIBLE, filters.bottomSeekbar.getVisibility());
        assertEquals(0.2f, filters.bottomSeekbar.getProgress()[0], 1e-6);
    }

    @Test
    public void theBottomSliderChangesTheFiltersValue() throws ReflectiveOperationException {
        PhotoFilterController filters = openFilters();
        tapFilter(page(filters, 3), "Brightness");
        dragToEnd(filters.bottomSeekbar);
        assertTrue(shownFilter() instanceof GPUImageBrightnessFilter);
        // Dragged to the end, brightness reaches 1, the last value of the range saved for this
        // filter in starSavesTheFilterAndItIsAFavouriteAfterReopening.
        assertEquals(1f, (float) field(shownFilter(), "brightness"), 1e-6);
    }

    /** Several parameters: the adjustment bars hand each its own type (float, PointF, colour). */
    @Test
    public void adjustmentBarsSetEachParameterInItsType() throws ReflectiveOperationException {
        PhotoFilterController filters = openFilters();
        tapFilter(page(filters, 4), "Swirl");
        // Swirl uses the adjustment bars instead of the single bottom bar; opening them shows a
        // third bar but not a fourth.
        assertEquals(View.GONE, filters.bottomSeekbar.getVisibility());
        assertEquals(View.VISIBLE, filters.photoFilterAdjustment.getVisibility());
        tap(filters.photoFilterAdjustment);
        assertEquals(View.VISIBLE, filters.sbVal3.getVisibility());
        assertEquals(View.GONE, filters.sbVal4.getVisibility());
        dragToEnd(filters.sbVal2);
        assertTrue(shownFilter() instanceof GPUImageSwirlFilter);
        // After the second bar is dragged to its end, angle must be 2, while radius stays 0.5 and
        // center stays at (0.5,0.5).
        assertEquals(2f, (float) field(shownFilter(), "angle"), 1e-6);
        assertEquals(0.5f, (float) field(shownFilter(), "radius"), 1e-6);
        assertEquals(new PointF(0.5f, 0.5f), field(shownFilter(), "center"));

        // The transform button leads back to the pages so Tint can be picked on page 2.
        tap(filters.rootView.findViewById(R.id.btn_transform));
        tapFilter(page(filters, 2), "Tint");
        tap(filters.photoFilterAdjustment);
        dragToEnd(filters.sbVal2);
        assertTrue(shownFilter() instanceof ColorIntensityFilter);
        assertEquals(0.5f, (float) field(shownFilter(), "intensity"), 1e-6);
        // The same drag on Tint's second bar gives intensity 0.5 and leaves its colour at zero in
        // all three channels.
        assertArrayEquals(new float[]{0, 0, 0}, (float[]) field(shownFilter(), "color"), 1e-6f);
    }

    @Test
    public void noFilterShowsThePhotoUnfiltered() {
        PhotoFilterController filters = openFilters();
        FilterCateFragment light = page(filters, 3);
        tapFilter(light, "Brightness");
        tap(light.noneFilter);
        // None shows a plain GPUImageFilter of that exact class, forgets the current filter and
        // hides the bottom bar.
        assertEquals(GPUImageFilter.class, shownFilter().getClass());
        assertNull(filters.currentFilter);
        assertEquals(View.GONE, filters.bottomSeekbar.getVisibility());
    }

    @Test
    public void starSavesTheFilterAndItIsAFavouriteAfterReopening() {
        PhotoFilterController filters = openFilters();
        tapFilter(page(filters, 3), "Brightness");
        // The star stores one row holding the name and the filter class name.
        tap(filters.photoFilterCollection);
        List<LitePalFilterBean> saved = LitePal.findAll(LitePalFilterBean.class);
        assertEquals(1, saved.size());
        assertEquals("Brightness", saved.get(0).getNameEn());
        assertEquals("GPUImageBrightnessFilter", saved.get(0).getFilterClass());
        // Ranges are read in a separate step before the row's range list is checked.
        FilterBeanConverter.loadRanges(saved.get(0));
        assertEquals(Arrays.asList(-1.0, 0.2, 1.0), saved.get(0).getLitePalFilterRange().get(0).getRange());

        // Closing and reopening the tool rebuilds the pages from the saved rows, so Brightness now
        // appears on page 0 with its star selected.
        tap(filters.rootView.findViewById(R.id.iv_close));
        filters = openFilters();
        FilterCateFragment favourites = page(filters, 0);
        assertEquals(Collections.singletonList("Brightness"), names(favourites));
        tapFilter(favourites, "Brightness");
        assertTrue(filters.photoFilterCollection.isSelected());

        // Tapping the star again removes the row together with its range and DoubleBean rows, and
        // empties the open favourites page.
        tap(filters.photoFilterCollection);
        assertTrue(LitePal.findAll(LitePalFilterBean.class).isEmpty());
        assertTrue(LitePal.findAll(LitePalFilterRangeBean.class).isEmpty());
        assertTrue(LitePal.findAll(DoubleBean.class).isEmpty());
        assertTrue(names(favourites).isEmpty());
    }

    @Test
    public void confirmCommitsTheFilteredPhotoToTheHistory() throws InterruptedException {
        PhotoFilterController filters = openFilters();
        tapFilter(page(filters, 1), "Invert");
        Bitmap before = editor.weldaNiaView.editingController.bitmap;
        tap(filters.rootView.findViewById(R.id.iv_confirm));
        // The GPU view's output is read on the IO thread, then committed on the main thread.
        for (int i = 0; i < 40 && before == editor.weldaNiaView.editingController.bitmap; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotSame(before, editor.weldaNiaView.editingController.bitmap);
        assertTrue(editor.undoBar.isSelected());
        // After committing, the filter controller reports itself released.
        assertTrue(filters.isReleased());
    }

    @Test
    public void mirrorModeClickSetsModeAndOffsetAndADragMovesTheAxis() {
        PhotoInversionController mirror = (PhotoInversionController) openTool(MIRROR_TOOL);
        RecyclerView modes = mirror.recyclerView;
        // Mode item 1 makes the mirror state the editor view's filter, with mode 1, zero offset,
        // bounds (-0.25, 0.25, 0, 0) and the bottom bar shown.
        tap(modes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.siv_inversion_mode));
        assertSame(mirror.mirrorState, shownFilter());
        assertEquals(1, mirror.mirrorState.mode);
        assertEquals(new PointF(0, 0), mirror.mirrorState.offset);
        assertArrayEquals(new float[]{-0.25f, 0.25f, 0, 0}, mirror.bounds, 0);
        assertEquals(View.VISIBLE, mirror.bottomSeekbar.getVisibility());

        View photo = editor.weldaNiaView;
        float y = photo.getHeight() / 2f;
        // A horizontal drag at mid-height from x 10 to the full width, without lifting; the
        // offset's x ends at 0.25, the second value of bounds, and the bar's progress follows it.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, photo.getWidth(), y, 0));
        idle();
        assertEquals(0.25f, mirror.mirrorState.offset.x, 1e-6);
        assertEquals(0.25f, mirror.bottomSeekbar.getProgress()[0], 1e-6);
    }
}
