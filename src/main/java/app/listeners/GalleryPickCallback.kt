package app.listeners

import com.ralbenex.freepaint.activity.MainActivity
import kotlin.jvm.internal.Lambda

class GalleryPickCallback(private val activity: MainActivity) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(t1: Any?) {
        // Throws ClassCastException unless given a Boolean; false launches nothing.
        val granted = t1 as Boolean
        if (granted) {
            activity.goGallery.launch("image/*")
        }
    }

}
