/*
 * Keeps the coroutine context of the completion continuation, and on release hands any
 * continuation wrapped by the context's interceptor back to it, then marks the slot with
 * CompletedContinuation.
 */
package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ContinuationImpl : BaseContinuationImpl {

  constructor(completion: Continuation<Any?>?) : super(completion) {
    this._context = completion?.context
  }

  private val _context: CoroutineContext?

  @Transient
  private var intercepted: Continuation<Any?>? = null

  override val context: CoroutineContext
    get() = _context!!

  override fun releaseIntercepted() {
    val intercepted = intercepted
    if (intercepted != null && intercepted !== this) {
      context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
    }
    this.intercepted = CompletedContinuation
  }
}
