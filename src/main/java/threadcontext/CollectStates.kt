/*
 * Fold step for contexts with several thread elements. Each ThreadContextElement switches the
 * current thread to the context, and the prior state and the element are stored at the same slot,
 * in fold order, for reversed restoration.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object CollectStates : Function2<ThreadContextState, CoroutineContext.Element, ThreadContextState> {
    override fun invoke(state: ThreadContextState, element: CoroutineContext.Element): ThreadContextState {
        val threadElement = element as? ThreadContextElement<Any?>
        if (threadElement != null) {
            val oldState = threadElement.updateThreadContext(state.context)
            state.values[state.count] = oldState
            // The count advances only after both arrays are written. The arrays are sized by
            // countThreadElements, so slots never run out.
            state.elements[state.count++] = threadElement
        }
        return state
    }
}
