package callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralbenex.freepaint.weldania.control.PhotoBaseController;

/**
 * After a slide-in, ends the opening or dismissing that set PhotoBaseController.animating: an
 * opened tool (isCurrentView) becomes pending and sets itself up, a dismissed one stops being
 * pending.
 */
public final class SlideInEndAction extends AnimatorListenerAdapter {
    public final PhotoBaseController controller;
    public final boolean isCurrentView;

    public SlideInEndAction(PhotoBaseController controller, boolean isCurrentView) {
        this.controller = controller;
        this.isCurrentView = isCurrentView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PhotoBaseController.animating = false;
        if (isCurrentView) {
            controller.markPending(true);
            controller.unmarkPending(true);
        } else {
            controller.unmarkPending(false);
        }
    }
}
