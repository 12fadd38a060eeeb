package app.painting.cache

import androidx.databinding.ObservableBoolean
import java.util.LinkedList

open class TaskQueue<T : Task<*>> {
    @JvmField
    var pending: LinkedList<T> = LinkedList()
    @JvmField
    var running: LinkedList<T> = LinkedList()
    var hasPending = ObservableBoolean()
    var hasRunning = ObservableBoolean()
    var busy = ObservableBoolean()
    /**
     * The flags do not follow the lists on their own, so call this after every change to either
     * list.
     */
    fun refreshState() {
        hasPending.set(!pending.isEmpty())
        hasRunning.set(!running.isEmpty())
        // Reads the two flags set just above, so it must stay last.
        busy.set(hasPending.get() || hasRunning.get())
    }
}
