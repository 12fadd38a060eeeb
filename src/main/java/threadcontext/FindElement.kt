/*
 * Fold step seeded with null that yields the first ThreadContextElement in fold order. Once one is
 * found, it is returned unchanged for every remaining element.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object FindElement : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(foundElement: Any?, element: CoroutineContext.Element): Any? {
        if (foundElement != null) return foundElement as ThreadContextElement<Any?>
        return element as? ThreadContextElement<Any?> ?: foundElement
    }
}
