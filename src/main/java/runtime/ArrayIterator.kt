/*
 * Iterates an array in order and signals the end with NoSuchElementException, as Iterator
 * requires.
 */
package runtime

import java.util.NoSuchElementException

class ArrayIterator<out T>(val array: Array<out T>) : Iterator<T> {
    var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment, so a failed next leaves index at the array size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
