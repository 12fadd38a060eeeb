package app.ranges

class IntRange (first : Int, last : Int): IntProgression(first,last,1){
    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            // All empty ranges are equal whatever their bounds, so 5..1 equals 1..0.
            return isEmpty() && other.isEmpty() || first == other.first && last == other.last
        }
        return false
    }

    override fun hashCode(): Int {
        // Every empty range hashes to -1 to match that equality.
        return if (isEmpty()) -1 else (31 * first + last)
    }
    /**
     * Checks if this range is empty, when it contains no elements.
     */
    override fun isEmpty(): Boolean { return first > last }

    override fun toString(): String {
        return "$first..$last"
    }

    companion object {
        /**
         * An empty range of values of type Int.
         */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
