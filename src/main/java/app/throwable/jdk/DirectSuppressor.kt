/*
 * Calls Throwable.addSuppressed directly instead of through reflection and marks that override
 * final.
 */
package app.throwable.jdk

import app.throwable.ReflectiveSuppressor

internal open class DirectSuppressor : ReflectiveSuppressor() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
