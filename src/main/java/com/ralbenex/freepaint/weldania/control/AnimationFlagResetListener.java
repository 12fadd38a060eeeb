/*
 * Animator listener that clears the static PhotoBaseController.animating flag, which showSeekBars
 * sets before sliding the seek-bar panel in. The flag is cleared when the animation starts and
 * again when it ends; a cancelled animation leaves the flag as it is.
 */
package com.ralbenex.freepaint.weldania.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationFlagResetListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        PhotoBaseController.animating = false;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        PhotoBaseController.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
    }
}
