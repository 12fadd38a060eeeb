/*
 * Function type that exposes its parameter count as arity.
 */
package runtime

interface FunctionBase<out R> : kotlin.jvm.internal.FunctionBase<R> {
    override val arity: Int
}
