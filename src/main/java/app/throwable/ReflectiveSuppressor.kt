/*
 * Attaches a suppressed exception to a Throwable by invoking addSuppressed through reflection. The
 * method is found once, when the nested lookup object is first used. If no matching method exists,
 * addSuppressed does nothing. defaultRandom supplies a PlatformRandom, and subclasses can override
 * it.
 */
package app.throwable

import java.lang.reflect.Method
import random.PlatformRandom
import random.RandomSource

internal open class ReflectiveSuppressor {
    private object AddSuppressedLookup {
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // getSuppressed is looked up as well, but the result is not kept
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }

    internal open fun defaultRandom(): RandomSource = PlatformRandom()

    internal open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedLookup.addSuppressedMethod?.invoke(cause, exception)
    }
}
