package coroutines.internal

import kotlin.coroutines.Continuation

/**
 * The base of compiled continuations: holds the continuation to resume when this one completes.
 */
internal abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) : Continuation<Any?> {

    protected open fun releaseIntercepted() {
    }
}
