/*
 * Zero-argument function object that returns a new empty ArrayList on each call.
 */
package factories

import runtime.Lambda

object ArrayListFactory : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
       return ArrayList<Any?>()
    }
}
