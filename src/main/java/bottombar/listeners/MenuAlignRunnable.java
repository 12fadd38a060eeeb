package bottombar.listeners;

import androidx.appcompat.widget.ActionMenuView;

import bottombar.BottomAppBar;

/**
 * Sets the menu view's horizontal translation to the bar's menu offset for this mode and flag. It
 * is run directly, or posted to the view.
 */
public final class MenuAlignRunnable implements Runnable
{
    public final BottomAppBar bottomBar;
    public final ActionMenuView menuView;
    public final int fabAlignmentMode;
    public final boolean fabAttached;

    @Override
    public final void run() {
        this.menuView.setTranslationX(this.bottomBar.getActionMenuViewTranslationX(this.menuView, this.fabAlignmentMode, this.fabAttached));
    }

    
    public MenuAlignRunnable(BottomAppBar bottomBar, ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached) {
        this.bottomBar = bottomBar;
        this.menuView = menuView;
        this.fabAlignmentMode = fabAlignmentMode;
        this.fabAttached = fabAttached;
    }
}
