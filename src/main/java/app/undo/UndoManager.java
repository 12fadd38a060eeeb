package app.undo;

import java.util.LinkedList;

/**
 * The photo editor's shared history: steps that can be undone, newest last, and undone steps that
 * can be redone.
 */
public final class UndoManager {
    private static final UndoManager instance = new UndoManager();

    public final LinkedList<EditAction> undoStack = new LinkedList<>();
    public final LinkedList<EditAction> redoStack = new LinkedList<>();

    public static UndoManager getInstance() {
        return instance;
    }

    public void addStep(EditAction action) {
        undoStack.addLast(action);
    }

    public void clear() {
        undoStack.clear();
        redoStack.clear();
    }
}
