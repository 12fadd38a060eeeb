/*
 * Animator listener whose only action, at animation start, is to require that the bar it was built
 * with is non-null, throwing NullPointerException otherwise.
 */
package bottombar.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import bottombar.BottomAppBar;

import java.util.Objects;

public final class BottomBarStartListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomBar;

    @Override
    public final void onAnimationStart(Animator animator) {
        Objects.requireNonNull(this.bottomBar);
    }

    
    public BottomBarStartListener(BottomAppBar bottomBar) {
        this.bottomBar = bottomBar;
    }
}
