package app.ranges

/**
 * The ints from first to last by step, for IntRange (kotlin.ranges.IntProgression cannot be
 * extended outside the standard library).
 */
open class IntProgression(val first: Int, val last: Int, val step: Int) : Iterable<Int> {

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)
}
