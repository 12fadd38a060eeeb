package controls;

import com.ralbenex.freepaint.weldania.control.PhotoRotateController;
import com.ralbenex.freepaint.weldania.seekbar.RangeSeekBar;

import rangeseekbar.OnRangeChangedListener;

/**
 * The rotate tool's slider: its -0.5..0.5 turns the photo by up to 45 degrees either way, on top
 * of the 0 or 90 degrees of the left tool.
 */
public final class RotateRangeChangedListener implements OnRangeChangedListener {
    public final PhotoRotateController controller;

    public RotateRangeChangedListener(PhotoRotateController controller) {
        this.controller = controller;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        if (controller.isReleased() || controller.matrix == null) {
            return;
        }
        controller.sliderAngle = leftValue * 90f;
        controller.updateMatrix();
        controller.listener.reset();
    }
}
