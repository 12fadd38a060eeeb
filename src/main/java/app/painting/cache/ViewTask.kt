package app.painting.cache

import com.ralbenex.commont.widget.PaintingView
import k1.c

abstract class ViewTask : Task<PaintingView>() {
    /**
     * Looked up on every access from the shared BitmapTaskQueue instance.
     */
    val cache: c
        get() = BitmapTaskQueue.getInstance().cache
}
