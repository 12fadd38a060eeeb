/*
 * Clears the bar's modeAnimator field when an animation ends, so the bar no longer keeps an
 * animator that has finished. The start callback only requires the bar reference to be non-null
 * and changes nothing.
 */
package bottombar.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import bottombar.BottomAppBar;

import java.util.Objects;

/**
 * Listener that drops the bar's mode animator once the animation finishes.
 */
public final class BottomBarClearListener extends AnimatorListenerAdapter
{
    public final BottomAppBar bottomBar;

    @Override
    public final void onAnimationEnd(Animator animator) {
        Objects.requireNonNull(this.bottomBar);
        this.bottomBar.modeAnimator = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Objects.requireNonNull(this.bottomBar);
    }

    
    public BottomBarClearListener(BottomAppBar bottomBar) {
        this.bottomBar = bottomBar;
    }
}
