/*
 * Array-backed binary min-heap whose nodes record their owning heap and their current slot.
 * Because swap rewrites both nodes' index fields, a caller can remove any node in place by its
 * stored index. Storage starts at 4 slots and doubles when full. Only poll takes the heap's lock.
 * _size is volatile so isEmpty reads the latest count.
 */
package threadcontext

/** Binary min-heap whose nodes keep track of their own position in [items]. */
open class IndexedPriorityHeap<T>() where T : IndexedNode, T : Comparable<T> {
    @JvmField
    var items : Array<T?>? = null

    @Volatile
    private var _size = 0

    /**
     * The node is placed in the first free slot and then sifted up toward the root.
     */
    fun add(node: T) {
        node.heap = this

        var items = this.items
        if (items == null) {
            @Suppress("UNCHECKED_CAST")
            items = arrayOfNulls<IndexedNode>(4) as Array<T?>
            this.items = items
        } else if (_size >= items.size) {
            // Growth example: 4 slots holding 4 nodes grow to 8 before the fifth insert.
            items = items.copyOf(2 * _size)
            this.items = items
        }

        val index = _size++
        items[index] = node
        node.index = index
        siftUp(index)
    }

    /**
     * The last node is swapped into slot i, and it then moves up or down, whichever restores
     * order. The removed node ends at the old last slot.
     */
    fun removeAt(i: Int): T  {
        val items = items!!
        _size--

        if (i < _size) {
            swap(i, _size)
            // Fix up
            val parent = (i - 1) / 2
            // Moving up is needed only when the replacement is smaller than its parent. Otherwise
            // it may need to sink.
            if (i > 0 && items[i]!! < items[parent]!!) {
                swap(i, parent)
                siftUp(parent)
            } else {
                // Fix down
                var k = i
                while (true) {
                    var next = 2 * k + 1
                    if (next >= _size) break
                    val array = this.items!!
                    val right = next + 1
                    // The smaller of the two children is chosen, so the parent stays no greater
                    // than both.
                    if (right < _size && array[right]!! < array[next]!!) next = right

                    if (array[k]!! <= array[next]!!) break

                    swap(k, next)
                    k = next
                }
            }
        }

        val removed = items[_size]!!
        removed.heap = null
        // Index -1 and a null heap mark the node as detached.
        removed.index = -1
        items[_size] = null
        return removed
    }

    fun poll() = synchronized(this) {
        if (_size > 0) {
            removeAt(0)
        } else {
            null
        }
    }

    fun siftUp(index: Int) {
        var k = index
        while (k > 0) {
            val array = items!!
            val parent = (k - 1) / 2

            // The sift stops once the parent is no greater than the child, even when they are
            // equal.
            if (array[parent]!! <= array[k]!!) break
            swap(k, parent)
            k = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val items = items!!
        val a = items[j]!!
        val b = items[i]!!
        items[i] = a
        items[j] = b
        a.index = i
        b.index = j
    }

    /**
     * Slot 0 holds the minimum. The result is null before the first add or after the last node is
     * removed.
     */
    fun peek() = items?.get(0)

    val isEmpty: Boolean
        get() = _size == 0
}
