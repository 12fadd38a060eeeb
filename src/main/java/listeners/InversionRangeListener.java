package listeners;

import com.ralbenex.freepaint.weldania.control.PhotoInversionController;
import com.ralbenex.freepaint.weldania.seekbar.RangeSeekBar;

import rangeseekbar.OnRangeChangedListener;

/**
 * Moving the mirror tool's bottom slider moves the mirror axis: one thumb moves the axis of the
 * mode, two thumbs move x and y (swapped while the controller's reverse is set).
 */
public final class InversionRangeListener implements OnRangeChangedListener {
    public final PhotoInversionController controller;

    public InversionRangeListener(PhotoInversionController controller) {
        this.controller = controller;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        float[] bounds = controller.bounds;
        if (!isFromUser || controller.isReleased() || bounds == null || bounds.length < 4) {
            return;
        }
        float offsetX;
        float offsetY;
        if (view.getSeekBarMode() == RangeSeekBar.SEEKBAR_MODE_SINGLE) {
            offsetX = bounds[0] == bounds[1] ? 0f : leftValue;
            offsetY = bounds[0] == bounds[1] ? leftValue : 0f;
        } else {
            offsetX = controller.reverse ? rightValue : leftValue;
            offsetY = controller.reverse ? leftValue : rightValue;
        }
        controller.mirrorState.setOffset(offsetX, offsetY);
        controller.listener.applyFilter(controller.mirrorState);
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }
}
