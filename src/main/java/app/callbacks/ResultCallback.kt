package app.callbacks

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A Glide target that hands the loaded resource to onResult.
 */
abstract class ResultCallback<T : Any>(val kind: Int) : CustomTarget<T>() {

    abstract fun onResult(result: T?)

    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        onResult(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
