/*
 * On each global layout pass, takes the view of the fragment shown at the pager's current item and
 * passes it, with the pager, to the host's scrollToView.
 */
package app.painting.background;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class PagerLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * The fragment whose binding and fragments list are read on every layout pass.
     */
    private final FreePaintingFragment host;

    public PagerLayoutListener(FreePaintingFragment host)
    {
        this.host = host;
    }

    @Override
    public void onGlobalLayout()
    {
        Intrinsics.checkNotNullParameter(host, "this$0");

        ViewPager2 pager = host.getDataBinding().fragmentView;
        // fragments is indexed by the pager's current item, so it must hold one entry per page.
        View view = host.fragments.get(pager.getCurrentItem()).getView();
        Intrinsics.checkNotNullExpressionValue(pager, "dataBinding.fragmentView");
        host.scrollToView(view, pager);
    }

}
