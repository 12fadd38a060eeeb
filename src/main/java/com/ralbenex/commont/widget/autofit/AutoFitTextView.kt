package com.ralbenex.commont.widget.autofit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import res.Styleable
import widgetcompat.TextViewSupport

/**
 * Text view whose uniform auto-size can be turned off by an XML attribute; it is on by default.
 */
open class AutoFitTextView : AppCompatTextView {
    
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    
    constructor(context: Context, set: AttributeSet?, i: Int) : super(
        context,
        set,
        i
    ) {
        var enabled = true
        
        set?.run {
            context.obtainStyledAttributes(this, Styleable.autoFitTextView).also {
                enabled = it.getBoolean(0, enabled)
                it.recycle()
            }
        }
        // The bounds come from the auto-size configuration the superclass parsed. -1 means not
        // set.
        minSize = minTextSize
        maxSize = maxTextSize
        setAutoSizeEnabled(enabled)
    }
    
    /**
     * An unset min falls back to 1 and an unset step to 1. An unset max becomes the current text
     * size in sp, rounded: 42px at scaledDensity 3 gives 14.
     */
    fun setAutoSizeEnabled(value: Boolean) {
        when {
            value -> {
                var min = minSize
                var max = maxSize
                val step = stepGranularity
                if (min == -1) {
                    min = 1
                }
                if (max == -1) {
                    max = (textSize / context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
                }
                if (min > max) {
                    TextViewSupport.setUniformAutoSize(
                        this, min, max, when (step) {
                            -1 -> 1
                            else -> step
                        }
                    )
                }
            }
            else -> TextViewSupport.setNoAutoSize(this)
        }
    }
    
    var maxSize = -1
    var minSize = -1
    val maxTextSize: Int get() = TextViewSupport.getAutoSizeMax(this)
    val minTextSize: Int get() = TextViewSupport.getAutoSizeMin(this)
    val stepGranularity: Int get() = TextViewSupport.getAutoSizeStep(this)
    
}
