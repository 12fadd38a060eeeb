/*
 * Suspending-lambda base reporting arity 2, whose toString renders it as a lambda while completion
 * is null and as a continuation otherwise.
 */
package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class SuspendLambda(
  completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {
  override val arity: Int = 2

  override fun toString(): String =
    if (completion == null)
      Reflection.renderLambdaToString(this) // for lambda expressions
    else
    super.toString() // for continuation objects
}
