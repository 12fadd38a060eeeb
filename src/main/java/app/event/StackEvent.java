package app.event;

/**
 * The undo and redo buttons' states after the history changed. type picks which of them the
 * editing page updates: 1201 undo, 1202 redo, 1203 both.
 */
public final class StackEvent {
    public boolean canUndo;
    public boolean canRedo;
    public int type;

    public StackEvent(boolean canUndo, boolean canRedo) {
        this.canUndo = canUndo;
        this.canRedo = canRedo;
        // Both states are given, so both buttons are updated.
        this.type = 1203;
    }
}
