package app.weldania.filter;

/**
 * Mode picking of the mirror tool's mode list.
 */
public interface ModeSelector {
    /**
     * Told the mirror mode the user picked (its position in the list).
     */
    interface OnModeSelectedListener {
        void onModeSelected(int mode);
    }
}
