package app.painting.cache

import k1.c
import k1.j_2
import runtime.Lambda
import java.io.File

class BitmapTaskQueue : TaskQueue<ViewTask>() {

    val cache: c by lazy {
        val path = "BodyStack".takeIf { it.isNotBlank() } ?: "cacheUtils"
        // A subdirectory of the app's cache directory.
        val cacheFile = File(j_2.b().cacheDir, path)
        // One shared cache instance per directory and size limits.
        val cacheKey = "${cacheFile.absoluteFile}_9223372036854775807_2147483647"

        // Checked again under the lock, so concurrent first use creates only one cache for the
        // key.
        c.f[cacheKey] as c? ?: synchronized(c::class.java) {
            c.f[cacheKey] as c? ?: c(cacheKey, cacheFile).also { c.f[cacheKey] = it }
        }
    }

    private object InstanceFactory : Lambda<Any>(0), Function0<Any> {
        override fun invoke(): Any {
            return BitmapTaskQueue()
        }
    }

    companion object {

        /**
         * Created on first access, and lazy is synchronized by default, so only one queue exists.
         */
        private val instance by lazy(InstanceFactory)

        fun getInstance(): BitmapTaskQueue {
            return (instance as BitmapTaskQueue)
        }
    }
}
