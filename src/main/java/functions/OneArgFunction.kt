package functions

/**
 * PermissionDialog uses this to report the grant result as a Boolean.
 */
interface OneArgFunction<P1, R> : Function<R> {
    fun apply(p1: P1): R
}
