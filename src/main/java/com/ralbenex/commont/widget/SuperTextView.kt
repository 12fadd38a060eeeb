package com.ralbenex.commont.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import com.ralbenex.commont.widget.autofit.AutoFitTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ralbenex.freepaint.R

/**
 * Text view that tints its compound drawables and text by selected or pressed state, can force
 * icon sizes, and dims itself while pressed.
 */
open class SuperTextView(context: Context, set: AttributeSet?) :
    AutoFitTextView(context, set, 0) {

    /**
     * Holds the states (selected, pressed) that switch the drawable tint to tintColors. While it
     * is empty, drawableStateChanged leaves the tint alone.
     */
    private val tintStates by lazy { mutableListOf<Int>() }

    var dimOnPress = true
    var iconWidth: Int = 0
    var iconHeight: Int = 0

    var defaultTint: ColorStateList? = null
    var tintColors: ColorStateList? = null

    var stateIcon: Drawable? = null
    var stateIcons: StateListDrawable? = null

    var pressedAlpha = 1f

    init {
        dimOnPress = true

        set?.also {
            val a = context.obtainStyledAttributes(set, R.styleable.SuperTextView)

            iconWidth = a.getDimensionPixelSize(4, 0)
            iconHeight = a.getDimensionPixelSize(0, 0)

            val selectedColor = a.getColorStateList(2)
            val pressedColor = a.getColorStateList(1)

            defaultTint = TextViewCompat.getCompoundDrawableTintList(this)
            val selectedText = a.getColorStateList(132)
            val pressedText = a.getColorStateList(131)
            val defaultText = textColors

            dimOnPress = a.getBoolean(7, true)

            val tintList = buildTintList(defaultTint, selectedColor, pressedColor)
            // buildTintList returns defaultTint itself when neither selected nor pressed colour is
            // set, so this check skips a redundant set.
            tintList?.takeIf { it != defaultTint }?.also {
                TextViewCompat.setCompoundDrawableTintList(this, it)
            }

            val textList = buildTintList(defaultText, selectedText, pressedText)
            textList?.takeIf { it != defaultText }?.also {
                setTextColor(it)
            }

            tintColors = tintList

            // Only states that actually received a colour are recorded, so drawableStateChanged
            // reacts only to those.
            selectedColor?.run { drawableTintState.add(android.R.attr.state_selected) }
            pressedColor?.run { drawableTintState.add(android.R.attr.state_pressed) }

            isSelected = a.getBoolean(130, false)

            stateIcon = a.getDrawable(3)
            stateIcon?.also {
                // The icon becomes the selected state. onMeasure later adds the current top
                // drawable as the catch-all state.
                stateIcons = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_selected), it)
                }
            }
            a.recycle()
        }

        pressedAlpha = 1f
    }

    /**
     * When a recorded state is active, or a default tint exists, tintColors is applied. Otherwise
     * the tint is cleared so that drawables untinted in XML stay untinted at rest.
     */
    override fun drawableStateChanged() {
        if (drawableTintState.isNotEmpty()) {
            val stateList = drawableState
            if (stateList.filter { drawableTintState.contains(it) }.any()) {
                TextViewCompat.setCompoundDrawableTintList(this, tintColors)
            } else {
                if (defaultTint == null) {
                    TextViewCompat.setCompoundDrawableTintList(this, null)
                } else {
                    TextViewCompat.setCompoundDrawableTintList(this, tintColors)
                }
            }
        }
        super.drawableStateChanged()
    }

    fun clearDrawables() {
        stateIcons = null
        stateIcon = null
    }

    /**
     * Builds entries in the order selected, pressed, then the empty catch-all state.
     * ColorStateList uses the first matching entry, so a view that is both selected and pressed
     * shows the selected colour. Only each input's default colour is used. For example, selected red,
     * pressed blue and default grey give [selected]→red, [pressed]→blue, []→grey.
     */
    fun buildTintList(
        defaultTint: ColorStateList?,
        selectedColor: ColorStateList?,
        pressedColor: ColorStateList?
    ): ColorStateList? {
        if (selectedColor != null || pressedColor != null) {

            val states = ArrayList<IntArray>()
            val colors = ArrayList<Int>()

            if (selectedColor != null) {
                states.add(intArrayOf(android.R.attr.state_selected))
                colors.add(selectedColor.defaultColor)
            }

            if (pressedColor != null) {
                states.add(intArrayOf(android.R.attr.state_pressed))
                colors.add(pressedColor.defaultColor)
            }

            if (defaultTint != null) {
                states.add(intArrayOf())
                colors.add(defaultTint.defaultColor)
            }
            return ColorStateList(
                Array(states.size) {
                    states[it]
                }, IntArray(colors.size) {
                    colors[it]
                }
            )
        } else {
            return defaultTint
        }
    }


    /**
     * Icon sizing runs before super.onMeasure so the layout sees the new drawable bounds.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A state icon is installed even when no icon size is set.
        if (iconWidth > 0 || iconHeight > 0 || stateIcon != null) {
            val drawables = compoundDrawables
            if (stateIcon != null && drawables.size >= 2) {
                // Comparing against stateIcons makes the top drawable get wrapped only once across
                // repeated measures.
                if (drawables[1] != stateIcons) {
                    stateIcons?.addState(intArrayOf(), drawables[1])
                    drawables[1] = stateIcons
                }
            }
            var hasChanges = false
            for (drawable in drawables) {
                val rect = drawable?.run {
                    val w = intrinsicWidth
                    val h = intrinsicHeight
                    val sw = iconWidth
                    val sh = iconHeight
                    // With both sizes set, the drawable is stretched to them. With one size set,
                    // the other follows the aspect ratio: intrinsic 48x24 with iconHeight 12 gives
                    // width 12*48/24 = 24. Drawables without an intrinsic size keep their bounds;
                    // with no size set, each takes its intrinsic size.
                    when {
                        sw > 0 && sh > 0 -> Rect(0, 0, sw, sh)
                        w <= 0 || h <= 0 -> null
                        sw <= 0 && sh <= 0 -> Rect(0, 0, w, h)
                        sw <= 0 -> Rect(0, 0, (sh.toFloat() * w / h).toInt(), sh)
                        else -> Rect(0, 0, sw, (sw.toFloat() * h / w).toInt())
                    }
                }
                if (rect != null) {
                    drawable.bounds = rect
                    hasChanges = true
                }
            }
            // Changing the bounds alone does not relayout; passing the drawables again makes the
            // TextView pick them up.
            if (hasChanges && drawables.size >= 4) {
                setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setBottomDrawable(resId: Int) {
        // Clearing stateIcon stops onMeasure from wrapping the new drawable into the old
        // selected-state icon.
        clearDrawables()
        setCompoundDrawables(
            null, null, null, ContextCompat.getDrawable(context, resId)
        )
    }

    fun setLeftDrawable(resId: Int) {
        clearDrawables()
        setCompoundDrawables(
            ContextCompat.getDrawable(context, resId), null, null, null
        )
    }

    override fun setPressed(pressed: Boolean) {
        // Stores the current alpha and dims to 80% of it, so 1.0 becomes 0.8. Release restores the
        // stored value. Only a change of the pressed state dims or restores.
        if (dimOnPress && pressed != isPressed) {
            if (pressed) {
                pressedAlpha = alpha
                alpha = pressedAlpha * 0.80f
            } else {
                alpha = pressedAlpha
            }
        }
        super.setPressed(pressed)
    }

    fun setRightDrawable(resId: Int) {
        clearDrawables()
        setCompoundDrawables(
            null, null, ContextCompat.getDrawable(context, resId), null
        )
    }

    fun setTopDrawable(resId: Int) {
        clearDrawables()
        setCompoundDrawables(
            null, ContextCompat.getDrawable(context, resId), null, null
        )
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    fun toggleSelected() {
        isSelected = !isSelected
    }

    private val drawableTintState
        get() = tintStates
}
