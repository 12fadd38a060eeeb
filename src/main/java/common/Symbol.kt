package common

/**
 * A unique marker value, named for debugging.
 */
class Symbol(private val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
