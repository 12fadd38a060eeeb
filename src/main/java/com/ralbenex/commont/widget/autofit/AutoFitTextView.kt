package com.ralbenex.commont.widget.autofit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import android.util.TypedValue
import androidx.core.widget.TextViewCompat
import com.ralbenex.freepaint.R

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
            context.obtainStyledAttributes(this, R.styleable.AutoFitTextView).also {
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
                if (min < max) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        this, min, max, when (step) {
                            -1 -> 1
                            else -> step
                        }, TypedValue.COMPLEX_UNIT_SP
                    )
                }
            }
            else -> TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        }
    }
    
    var maxSize = -1
    var minSize = -1
    val maxTextSize: Int get() = TextViewCompat.getAutoSizeMaxTextSize(this)
    val minTextSize: Int get() = TextViewCompat.getAutoSizeMinTextSize(this)
    val stepGranularity: Int get() = TextViewCompat.getAutoSizeStepGranularity(this)
    
}
