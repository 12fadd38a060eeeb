/*
 * Fold step seeded with 0. The first thread element replaces 0 with itself, and every later one
 * increments a count.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object CountAll : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        val threadElement = element as? ThreadContextElement<Any?>
        if (threadElement != null) {
            // Trace: the second element sees a non-Int accumulator, so it treats it as 1 and
            // returns 2. A third element returns 3.
            val inCount = countOrElement as? Int ?: 1
            return if (inCount == 0) threadElement else inCount + 1
        }
        return countOrElement
    }
}
