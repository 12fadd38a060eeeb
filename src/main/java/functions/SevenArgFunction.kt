/*
 * Marker interface for a seven-parameter function, declaring no method.
 */
package functions

interface SevenArgFunction<P1, P2, P3, P4, P5, P6, P7, R> : Function<R>
