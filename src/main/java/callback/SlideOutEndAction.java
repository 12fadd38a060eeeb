package callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralbenex.freepaint.weldania.control.PhotoBaseController;

/**
 * After a slide-out, swaps the panels: when opening a tool (dismissing false) the tool strip has
 * gone and the tool's panel comes in; when dismissing, the tool's panel has gone and the strip
 * comes back.
 */
public final class SlideOutEndAction extends AnimatorListenerAdapter {
    public final PhotoBaseController controller;
    public final boolean dismissing;

    public SlideOutEndAction(PhotoBaseController controller, boolean dismissing) {
        this.controller = controller;
        this.dismissing = dismissing;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PhotoBaseController.switchView(controller, !dismissing);
    }
}
