package rangeseekbar;

import com.ralbenex.freepaint.weldania.seekbar.RangeSeekBar;

/**
 * Told when a RangeSeekBar's values change (isFromUser: by a drag or its +/- buttons) and when a
 * drag of the left or right thumb starts and stops.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    default void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    default void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }
}
