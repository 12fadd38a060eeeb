package app.painting.background;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the view of the page at position to scrollToView. position must be a valid index into
 * fragments.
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
        Intrinsics.checkNotNullParameter(host, "this$0");
        View view = host.fragments.get(position).getView();
        // Does nothing when that entry has no view.
        if (null != view)
        {
            ViewPager2 pager = host.getDataBinding().fragmentView;
            Intrinsics.checkNotNullExpressionValue(pager, "dataBinding.fragmentView");
            host.scrollToView(view, pager);
        }

    }
}
