/*
 * Clears the bar's menuAnimator field when the menu animation ends, so that field no longer refers
 * to the finished animation.
 */
package bottombar.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import bottombar.BottomAppBar;

import java.util.Objects;

/**
 * Listener that drops the bar's menu animator once the animation finishes.
 */
public final class BottomBarMenuClearListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomBar;

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Throws NullPointerException if the listener was built with a null bar, before any field
        // is written.
        Objects.requireNonNull(this.bottomBar);
        Objects.requireNonNull(this.bottomBar);
        this.bottomBar.menuAnimator = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Objects.requireNonNull(this.bottomBar);
    }

    
    public BottomBarMenuClearListener(BottomAppBar bottomBar) {
        this.bottomBar = bottomBar;
    }
}
