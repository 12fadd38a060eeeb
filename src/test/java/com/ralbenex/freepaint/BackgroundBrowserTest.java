/*
 * Runs the background browser and the painting screen under Robolectric. One test goes from the
 * category row to a grid, then to the started painting screen, and checks the item counts against
 * the resource arrays. The other starts the painting screen directly with a drawable id extra and
 * checks where its canvas background came from. The main looper is idled after each step, so
 * posted work such as fragment transactions is done before the checks.
 */
package com.ralbenex.freepaint;

import android.Manifest;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.commont.widget.PaintingView;
import com.ralbenex.freepaint.activity.BackGroundActivity;
import com.ralbenex.freepaint.activity.FreePaintingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.painting.background.GlassBackgroundFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background browser: categories, their grids, and painting on a picked background. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundBrowserTest {

    /**
     * Idles first so pending adapter updates land, then measures and lays out the list at a fixed
     * 1080x1920 so it has holders for its visible positions; a position with no holder makes this
     * throw NullPointerException.
     */
    private static View itemAt(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts a resource array's entries, recycling the TypedArray afterwards as its contract asks.
     */
    private static int arrayLength(int arrayId) {
        TypedArray array = RuntimeEnvironment.getApplication().getResources().obtainTypedArray(arrayId);
        int length = array.length();
        array.recycle();
        return length;
    }

    @Test
    public void rowListsEveryCategoryAndATapShowsItsGrid() {
        BackGroundActivity browser = Robolectric.buildActivity(BackGroundActivity.class).setup().get();
        RecyclerView row = browser.findViewById(R.id.back_ground_recyclerview);
        assertEquals(arrayLength(R.array.background_pager_name), row.getAdapter().getItemCount());
        // Position 1 is the second name in background_pager_name, which the row's click listener
        // maps to the glass grid.
        View glass = itemAt(row, 1);

        glass.performClick();
        shadowOf(getMainLooper()).idle();
        Fragment grid = browser.getSupportFragmentManager().findFragmentById(R.id.background_container);
        assertTrue(grid instanceof GlassBackgroundFragment);
        RecyclerView backgrounds = grid.requireView().findViewById(R.id.glass_recyclerview);
        assertEquals(arrayLength(R.array.background_glass), backgrounds.getAdapter().getItemCount());

        // Taps the third glass background. The started intent must name the painting screen and
        // carry in pos the resource id at index 2 of background_glass, not the index itself.
        itemAt(backgrounds, 2).performClick();
        Intent painting = shadowOf(browser).getNextStartedActivity();
        assertEquals(FreePaintingActivity.class.getName(), painting.getComponent().getClassName());
        TypedArray glassImages = browser.getResources().obtainTypedArray(R.array.background_glass);
        assertEquals(glassImages.getResourceId(2, 0), painting.getIntExtra("pos", 0));
        glassImages.recycle();
    }

    @Test
    public void paintingScreenStartsOnThePickedBackground() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreePaintingActivity.class)
                .putExtra("pos", R.drawable.glass_3);
        FreePaintingActivity painting = Robolectric.buildActivity(FreePaintingActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        PaintingView canvas = painting.findViewById(R.id.main_painting_view);
        // getCreatedFromResId reports which resource the background drawable was loaded from, so
        // this passes only when the pos extra became the canvas background.
        assertEquals(R.drawable.glass_3, shadowOf(canvas.getBackground()).getCreatedFromResId());
    }
}
