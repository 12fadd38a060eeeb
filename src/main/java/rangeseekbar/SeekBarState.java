package rangeseekbar;

/**
 * A thumb's value and the text its indicator shows for it.
 */
public final class SeekBarState {
    public float value;
    public String indicatorText;
}
