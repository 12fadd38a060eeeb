/*
 * Function type whose combine method turns two parameters into one result.
 */
package functions

interface TwoArgFunction<P1, P2, R> : Function<R> {
    fun combine(p1: P1, p2: P2): R
}
