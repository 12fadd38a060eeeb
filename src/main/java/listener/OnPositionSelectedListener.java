package listener;

/**
 * Told which position of a list the user picked.
 */
public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
