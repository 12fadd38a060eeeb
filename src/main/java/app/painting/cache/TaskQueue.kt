/*
 * Holds undo and redo stacks of tasks and mirrors their emptiness into observable flags that
 * bindings can watch.
 */
package app.painting.cache

import androidx.databinding.ObservableBoolean
import java.util.LinkedList

open class TaskQueue<T : Task<*>> {
    @JvmField
    var undoStack: LinkedList<T> = LinkedList()
    @JvmField
    var redoStack: LinkedList<T> = LinkedList()
    var canUndo = ObservableBoolean()
    var canRedo = ObservableBoolean()
    var hasHistory = ObservableBoolean()
    /**
     * Call after every stack change, because the flags do not follow the lists by themselves.
     */
    fun refreshState() {
        canUndo.set(!undoStack.isEmpty())
        canRedo.set(!redoStack.isEmpty())
        hasHistory.set(canUndo.get() || canRedo.get())
    }
}
