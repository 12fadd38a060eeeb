package app.painting.cache

import com.blankj.utilcode.util.CacheDiskUtils
import runtime.Lambda

class BitmapTaskQueue : TaskQueue<ViewTask>() {

    val cache: CacheDiskUtils by lazy {
        // A subdirectory of the app's cache directory; one shared cache instance per directory and
        // size limits.
        CacheDiskUtils.getInstance("BodyStack")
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
