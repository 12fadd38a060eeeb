package app.painting.background;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.FreePaintingBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the view of the page at position to scrollToView. position must be a valid index into
 * arrayList.
 */
public final class ScrollToPageRunnable implements Runnable
{
    private final FreePaintingFragment host;
    private final int position;

    public ScrollToPageRunnable(FreePaintingFragment host, int position)
    {
        this.host = host;
        this.position = position;
    }

    public final void run()
    {
        FreePaintingFragment freeSkyFragment = host;
        final int position1 = position;
        Intrinsics.checkNotNullParameter(freeSkyFragment, "this$0");
        View view = freeSkyFragment.arrayList.get(position1).getView();
        // Does nothing when that entry has no view.
        if (null != view)
        {
            ViewPager2 pager2 = ((FreePaintingBinding)freeSkyFragment.getDataBinding()).fragmentView;
            Intrinsics.checkNotNullExpressionValue(pager2, "dataBinding.fragmentView");
            freeSkyFragment.scrollToView(view, pager2);
        }

    }
}
