package app.painting.cache

import android.graphics.Bitmap
import android.graphics.Color
import com.ralbenex.commont.widget.PaintingView
import logging.DebugLog

class LoadBitmapTask(var paintKey: String?) : ViewTask() {

    override fun execute(paintingView: PaintingView) {
        var bitmap: Bitmap? = null
        val originKey = paintingView.getCurrentKey()
        if (!paintKey.isNullOrBlank()) {
            // The cache keeps the bitmap under its "bi_" entry for the paint key. A null or blank
            // key skips the lookup. Canvas.setBitmap needs a mutable bitmap.
            bitmap = cache.getBitmap(paintKey!!)?.copy(Bitmap.Config.ARGB_8888, true)
        }


        val key = paintKey
        if (bitmap != null) {
            paintingView.cachedGenerationId = bitmap.generationId
            paintingView.backBitmap = bitmap
            paintingView.backCanvas.setBitmap(paintingView.backBitmap)
        } else {
            paintingView.cachedGenerationId = 0
            // On a miss, the existing back bitmap is cleared, not replaced, so its size and canvas
            // stay as they were.
            paintingView.backBitmap?.eraseColor(Color.TRANSPARENT)
        }
        paintingView.currentKey = key
        paintingView.invalidate()

        // Either key may be null (a view with no bitmap yet); then its cache lookup is skipped.
        DebugLog.log("test_115", paintKey, originKey, paintKey?.let { cache.getBitmap(it) }, originKey?.let { cache.getBitmap(it) })

        // Stores the key the view had before, so running the task again swaps back.
        paintKey = originKey
    }
}
