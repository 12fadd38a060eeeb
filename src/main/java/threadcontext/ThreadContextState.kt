package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

// an intermediate state used by updateThreadContext when the context has several elements
internal class ThreadContextState(@JvmField val context: CoroutineContext, count: Int) {
    /**
     * Next free slot, advanced by CollectStates. Both arrays are sized by the element count taken
     * from countThreadElements.
     */
    @JvmField
    var count: Int = 0
    @JvmField
    val values = arrayOfNulls<Any?>(count)
    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(count)
}
