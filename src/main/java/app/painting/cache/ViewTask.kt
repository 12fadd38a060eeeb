/*
 * Tasks that act on a PaintingView and share the queue singleton's disk cache.
 */
package app.painting.cache

import com.ralbenex.commont.widget.PaintingView
import com.blankj.utilcode.util.CacheDiskUtils

abstract class ViewTask : Task<PaintingView>() {
    val cache: CacheDiskUtils
        get() = BitmapTaskQueue.getInstance().cache
}
