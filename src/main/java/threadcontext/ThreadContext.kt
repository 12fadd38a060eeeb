package threadcontext

import common.Symbol
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

/**
 * Restores the original thread context after [updateThreadContext] call.
 *
 * `oldState` is either [NO_THREAD_ELEMENTS], a [ThreadContextState] holding the state of every element,
 * or the state returned by the only [ThreadContextElement] of the context.
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // NO_THREAD_ELEMENTS means the update changed nothing, so there is nothing to restore.
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadContextState) {
        // Elements are restored in reverse of the order they were updated, so nested thread state
        // unwinds like a stack.
        oldState.values.indices.reversed().forEach { index ->
            oldState.elements[index]!!.restoreThreadContext(context, oldState.values[index])
        }
        return
    }
    // With a single element, oldState is that element's own state, and the element is found again
    // by folding the context.
    @Suppress("UNCHECKED_CAST")
    (context.fold(null, FindElement) as ThreadContextElement<Any?>)
        .restoreThreadContext(context, oldState)
}

/**
 * Updates context of the current thread, if coroutine context had [ThreadContextElement] in it.
 * Returns `oldState` to be passed to [restoreThreadContext]:
 *
 * - [NO_THREAD_ELEMENTS] -- when the context has no thread context elements
 * - [ThreadContextState] -- when the context has several elements, with the state of each of them
 * - otherwise the state returned by the only element
 */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is taken as an earlier countThreadElements result, which saves a second
    // fold over the context.
    var countOrElement = oldState ?: countThreadElements(context)
    return when {
        countOrElement === 0 -> NO_THREAD_ELEMENTS // no thread context elements
        countOrElement is Int -> // several elements: update each one and collect their states
            context.fold(ThreadContextState(context, countOrElement), CollectStates)
        else -> { // a single element
            @Suppress("UNCHECKED_CAST")
            (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}

/**
 * Returns 0 if [context] has no [ThreadContextElement], the element itself if it has exactly one,
 * otherwise the number of thread-context elements.
 */
internal fun countThreadElements(context: CoroutineContext): Any = context.fold(0, CountAll)!!
