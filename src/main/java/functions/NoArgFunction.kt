/*
 * Function type with no parameters whose compute method produces the result.
 */
package functions

interface NoArgFunction<R> : Function<R> {
    fun compute(): R
}
