package functions

/**
 * One-argument form; apply takes the parameter, returning R.
 */
interface OneArgFunction<P1, R> : Function<R> {
    fun apply(p1: P1): R
}
