/*
 * Yields start, then start plus step each time, up to last, stopping only when a returned value
 * equals last.
 */
package app.ranges

import java.util.NoSuchElementException
import kotlin.collections.IntIterator

/**
 * 按 step 步长从 start 迭代到 last
 */
internal class IntProgressionIterator(start: Int, last: Int, step: Int) : IntIterator() {

    private val last: Int
    private val step: Int

    private var next: Int
    private var hasMore: Boolean

    init {
        if (step > 0) {
            hasMore = start <= last
        } else {
            hasMore = start >= last
        }
        this.step = step
        this.last = last
        // When the range is empty, next is set to last, so nextInt takes the value == last branch.
        // With start 1, last 0 and step 1, it throws NoSuchElementException.
        this.next = if (hasMore) start else last
    }

    override fun hasNext(): Boolean {
        return hasMore
    }

    override fun nextInt(): Int {
        val value = next
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
