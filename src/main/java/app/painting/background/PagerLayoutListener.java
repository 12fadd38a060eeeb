package app.painting.background;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.FreePaintingBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * On every global layout, passes the view of the pager's current page to scrollToView.
 */
public final class PagerLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener
{
    private final FreePaintingFragment host;

    public PagerLayoutListener(FreePaintingFragment host)
    {
        this.host = host;
    }

    @Override
    public void onGlobalLayout()
    {
        final FreePaintingFragment drawBoardFragment = host;
        FreePaintingFragment.Companion companion = FreePaintingFragment.Companion;
        Intrinsics.checkNotNullParameter(drawBoardFragment, "this$0");

        ViewPager2 pager = ((FreePaintingBinding)drawBoardFragment.getDataBinding()).fragmentView;
        // arrayList is indexed by the pager's current item, so it must hold one entry per page.
        View view = drawBoardFragment.arrayList.get(pager.getCurrentItem()).getView();
        ViewPager2 pager2 = ((FreePaintingBinding)drawBoardFragment.getDataBinding()).fragmentView;
        Intrinsics.checkNotNullExpressionValue(pager2, "dataBinding.fragmentView");
        drawBoardFragment.scrollToView(view, pager2);
    }

}
