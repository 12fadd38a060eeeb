/*
 * Banner container that, once attached to a window, walks its context's ContextWrapper chain to
 * the hosting BaseBindingActivity and observes that activity's lifecycle until it is detached. The
 * ON_CREATE event tells the registered AdsBannerViewListener the banner was created and hides the
 * view. A single placeholder view can be set, and a PlaceholderViewHolder is told when it changes,
 * including at registration time if a placeholder already exists.
 */
package com.belroro.ads

import adsupport.Ads
import android.content.Context
import android.content.ContextWrapper
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import base.BaseBindingActivity

/**
 * Banner container that observes the lifecycle of the BaseBindingActivity it is attached to.
 */
open class AdBannerView: FrameLayout,LifecycleEventObserver {


    var adsBannerViewListener : AdsBannerViewListener? = null

    protected constructor(context: Context) : super(context) {

    }

    var initSize : Size? = null

    /**
     * Set on attach and read on detach, so the observer is removed from the same lifecycle it was
     * added to.
     */
    var activity : BaseBindingActivity<*>? =null

    /**
     * Only ON_CREATE is handled. Other lifecycle events pass through with no effect.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE){
            val ads = Ads
            try {
                adsBannerViewListener?.onBannerCreated()
                // The view is hidden only after the listener returns normally.
                visibility = GONE
            }catch (e:Exception){
                adsBannerViewListener?.onBannerCreated()
            }
        }
    }

    /**
     * Unwraps nested ContextWrapper base contexts until a BaseBindingActivity is found. Returns null
     * if there is none.
     */
    fun findActivity(context: Context): BaseBindingActivity<*>?{
        // Recursive unwrapping, e.g. a ContextThemeWrapper around the activity resolves in two
        // calls: the wrapper, then its baseContext, the activity.
        return if (context is BaseBindingActivity<*>)context
        else if (context is ContextWrapper)findActivity(context.baseContext)
        else null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a BaseBindingActivity no observer is added, and activity keeps whatever value it
        // had before.
        activity = findActivity(context) ?: return
        // A LifecycleRegistry replays events up to its current state to a new observer, so a view
        // attached after the activity was created still receives ON_CREATE.
        activity!!.lifecycle.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Null-safe, so detaching a view that never found an activity is a no-op.
        activity?.lifecycle?.removeObserver(this)
    }

    private var placeholder: View? = null

    open interface AdsBannerViewListener{
        fun onBannerCreated()
    }

    private var placeholderViewHolder : PlaceholderViewHolder?=null

    fun setPlaceholder(view: View){
        // The holder is notified before the new placeholder is stored.
        placeholderViewHolder?.onPlaceholderChanged()
        val ads = Ads
        this.placeholder = view
        getPlaceholderFrameLayer().removeAllViews()
        getPlaceholderFrameLayer().addView(view)
    }

    /**
     * An immediate callback covers a placeholder set before the holder was registered, so the
     * holder does not miss it.
     */
    fun setPlaceholderViewHolder(placeholderViewHolder: PlaceholderViewHolder){
        this.placeholderViewHolder = placeholderViewHolder
        if (this.placeholder!=null){
            placeholderViewHolder.onPlaceholderChanged()
        }
    }

    interface PlaceholderViewHolder{
        fun onPlaceholderChanged()
    }

    private fun getPlaceholderFrameLayer() : FrameLayout = throw NullPointerException()


    fun getAdsFrameLayout() : FrameLayout = throw NullPointerException()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object{
        const val DEFAULT_STATE = 0
    }
}
