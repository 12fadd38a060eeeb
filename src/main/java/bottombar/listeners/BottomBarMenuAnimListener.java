package bottombar.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import bottombar.BottomAppBar;

import java.util.Objects;

/**
 * Applies the pending menu when the animation finishes, then aligns the menu view for the fab's
 * alignment mode.
 */
public final class BottomBarMenuAnimListener extends AnimatorListenerAdapter
{
    public boolean cancelled;
    public final BottomAppBar bottomBar;
    public final ActionMenuView menuView;
    public final int fabAlignmentMode;
    public final boolean fabAttached;

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so this flag turns that later call
        // into a no-op.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            int menuToInflate = this.bottomBar.pendingMenuResId;
            boolean menuReplaced = menuToInflate != 0;
            // The pending id is zeroed before replaceMenu runs so a repeated end event cannot apply it twice. The menu
            // is cleared first so old items do not stay alongside the new ones.
            if (menuToInflate != 0) {
                this.bottomBar.pendingMenuResId = 0;
                this.bottomBar.getMenu().clear();
                this.bottomBar.replaceMenu(menuToInflate);
            }

            ActionMenuView menuView = this.menuView;
            Objects.requireNonNull(this.bottomBar);
            Runnable alignMenuView =
                new MenuAlignRunnable(this.bottomBar, menuView, this.fabAlignmentMode, this.fabAttached);
            // a freshly inflated menu is aligned only after it has been laid out
            if (menuReplaced) {
                menuView.post(alignMenuView);
            } else 
                alignMenuView.run();
            
        }
    }

    
    public BottomBarMenuAnimListener(BottomAppBar bottomBar, ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached) {
        this.bottomBar = bottomBar;
        this.menuView = menuView;
        this.fabAlignmentMode = fabAlignmentMode;
        this.fabAttached = fabAttached;
    }

}
