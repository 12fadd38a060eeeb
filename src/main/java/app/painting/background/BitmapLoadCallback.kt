package app.painting.background

import android.graphics.Bitmap
import app.callbacks.ResultCallback

class BitmapLoadCallback(private val fragment: FreePaintingFragment) :
    ResultCallback<Bitmap>(0) {
    override fun onResult(result: Bitmap?) {
        // A null result is passed through unchanged to brushBitmap.
        fragment.dataBinding.paintingView.brushBitmap = result
    }
}
