package listeners;

import com.ralbenex.freepaint.weldania.control.PhotoInversionController;
import com.ralbenex.freepaint.weldania.seekbar.RangeSeekBar;
import com.ralbenex.freepaint.weldania.view.GLWeldaNiaView;

import app.filters.EventDispatcher;

/**
 * The mirror tool's callbacks: a finished slider drag shows the mirror again, and once the
 * confirmed mirror is baked into the photo the tool closes.
 */
public final class InversionCallback implements RangeSeekBar.OnChangeListener, GLWeldaNiaView.BitmapListener {
    public final PhotoInversionController controller;

    public InversionCallback(PhotoInversionController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(RangeSeekBar view) {
        if (!controller.isReleased()) {
            controller.listener.applyFilter(controller.mirrorState);
        }
    }

    @Override
    public void onBitmapSet(boolean loaded) {
        controller.dismiss();
        // Pairs with the hide event posted on confirm.
        EventDispatcher.postShowEvent();
    }
}
