/*
 * Lets the pager's own inset handling run first, then gives each child the same unconsumed insets
 * instead of what earlier siblings left over. It returns, per side, the smallest inset any child
 * left unconsumed.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public final class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager pager;

    public final Rect insets;

    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        this.insets = new Rect();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat originalInsets) {
        WindowInsetsCompat insetsToApply = ViewCompat.onApplyWindowInsets(v, originalInsets);
        // Consumed insets are returned as they are and not passed to the children.
        if (insetsToApply.isConsumed()) {
            return insetsToApply;
        }
        Rect res = this.insets;
        res.left = insetsToApply.getSystemWindowInsetLeft();
        res.top = insetsToApply.getSystemWindowInsetTop();
        res.right = insetsToApply.getSystemWindowInsetRight();
        res.bottom = insetsToApply.getSystemWindowInsetBottom();
        int count = this.pager.getChildCount();
        // Starting from the full insets, each side keeps the minimum over the children. For
        // example, with a top inset of 48, a child that consumes it returns 0, and the result's
        // top becomes 0. With no children the insets come back unchanged.
        for (int i = 0; i < count; i++) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(this.pager.getChildAt(i), insetsToApply);
            res.left = Math.min(childInsets.getSystemWindowInsetLeft(), res.left);
            res.top = Math.min(childInsets.getSystemWindowInsetTop(), res.top);
            res.right = Math.min(childInsets.getSystemWindowInsetRight(), res.right);
            res.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), res.bottom);
        }
        return insetsToApply.replaceSystemWindowInsets(res.left, res.top, res.right, res.bottom);
    }
}
