/*
 * Draws an HSV colour picker: a ring filled by a hue sweep gradient, plus a round thumb filled
 * with the current colour. The thumb's angle around the wheel centre gives hue, and its distance
 * divided by wheel.averageWidth gives value; saturation changes only through setSaturation or
 * setColor. Touches go through moveThumbTo, which reads hue and value from the thumb, while
 * setters go the other way through moveThumbToHsv, which places the thumb from hue and value. Both
 * paths end in applyHsvToColor, which rebuilds color from hue, saturation, value and colorAlpha,
 * so those fields must stay in step. Geometry is valid only after onSizeChanged has run.
 */
package com.ralbenex.freepaint.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import logging.DebugLog
import ui.outline.ColorChangeListener
import ui.outline.OutlineShape
import com.ralbenex.freepaint.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

class RoundColorSelectView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var shader: SweepGradient? = null
    /**
     * A square with half side ringWidth, centred on the thumb; it stays empty until the first
     * onSizeChanged places it.
     */
    private var thumbRect = RectF()
    /**
     * Used both as the thumb's half side and in the ring geometry passed to wheel.setGeometry.
     */
    private var ringWidth = 40F
    private var strokeWidth = 0F
    /**
     * A hueStep or valueStep of 0 or less turns snapping off in snapHue and snapValue.
     */
    private var hueStep = 1.0
    private var valueStep = 0.01
    private var dragging = false
    private var strokeColor = Color.BLACK
    private var colorChangeListener: ColorChangeListener? = null
    /**
     * Hue is in degrees; snapHue keeps it between 0 and 360, and snapValue keeps value between 0
     * and 1.
     */
    private var hue = 270.0
    private var saturation = 1.0
    private var value = 1.0
    private var color = Color.rgb(127, 0, 254)
    /**
     * Alpha used by every colour rebuild, since hue, saturation and value carry none.
     */
    private var colorAlpha = 255
    private val wheel = OutlineShape()
    /**
     * When true, a drag starts only if the down event lands on the thumb; when false, any down
     * starts a drag and moves the thumb there.
     */
    private var checkDownThumb = true

    init {
        thumbRect = RectF()
        if (attrs != null) {
            // Indices 0 to 5 must match the attribute order in R.styleable.RoundColorSelectView.
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundColorSelectView)
            ringWidth = a.getDimension(2, 40F)
            strokeWidth = a.getDimension(4, strokeWidth)
            strokeColor = a.getColor(3,strokeColor)
            hueStep = a.getFloat(1, hueStep.toFloat()).toDouble()
            valueStep = a.getFloat(5, valueStep.toFloat()).toDouble()
            checkDownThumb = a.getBoolean(0,checkDownThumb)
            a.recycle()
        }
    }

    /**
     * Truncates toward zero to a multiple of hueStep, then wraps once into 0 to 360. With step 1,
     * -90.7 becomes -90 and then 270; exactly 360 stays 360.
     */
    private fun snapHue(hue: Double) {
        var hue = hue
        if (hueStep > 0) {
            hue = (hue / hueStep).toInt() * hueStep
        }
        this.hue = hue
        if (this.hue < 0) {
            this.hue += 360f
        } else if (this.hue > 360) {
            this.hue -= 360f
        }
    }

    /**
     * Centres the thumb on the touch. Returns whether hue or value changed; if neither did, the
     * thumb goes back to where it was, so callers skip invalidate and onColorChanged.
     */
    private fun moveThumbTo(newx: Float, newy: Float): Boolean {
        val oldH = hue
        val oldV = value
        val oldx = thumbRect.centerX()
        val oldy = thumbRect.centerY()
        thumbRect.offsetTo(newx - ringWidth, newy - ringWidth)
        syncHueFromThumb()
        // edge is true when the touch lies within averageWidth of the wheel centre.
        var edge: Boolean = (newx - wheel.centerX).pow(
            2f
        ) + (newy - wheel.centerY).pow(2f) <= wheel.averageWidth.pow(
            2f
        )
        // Outside that circle, the thumb is pulled in along the same angle to radius averageWidth,
        // so value can reach at most 1.
        if (!edge) {
            val r = Math.toRadians(hue)
            // x follows cos(hue) and y follows sin(hue), matching the atan2 in syncHueFromThumb.
            val newx2 = cos(r).toFloat() * wheel.averageWidth + wheel.centerX
            val newy2 = sin(r).toFloat() * wheel.averageWidth + wheel.centerY
            thumbRect.offsetTo(newx2 - ringWidth, newy2 - ringWidth)
        }
        // Inside the ring the thumb stays at the touch; either way value is the thumb's distance
        // from the centre.
        applyHsvToColor(false, true)
        // Saturation is never read from a touch, so only hue and value can change here.
        val changed = hue != oldH || value != oldV
        if (!changed) {
            // put thumb back
            thumbRect.offsetTo(oldx - ringWidth, oldy - ringWidth)
        }
        return changed
    }

    /**
     * Truncates to a multiple of valueStep, then keeps it within 0 to 1. With step 0.01, 0.567
     * becomes 0.56 and 1.0 stays 1.0.
     */
    private fun snapValue(value: Double) {
        var value = value
        if (valueStep > 0) value = (value / valueStep).toInt() * valueStep
        this.value = value
        if (this.value > 1) this.value = 1.0 else if (this.value < 0) {
            this.value = 0.0
        }
    }

    /**
     * Saturation is stored and onColorChanged fires only if snapping still leaves some HSV part changed.
     */
    private fun updateHsv(newh: Double, newS: Double, newV: Double) {
        val oldH = hue
        val oldV = value
        if (oldH != newh || saturation != newS || value != newV) {
            // Snapping first means the second check compares snapped values. With hueStep 10, hue
            // 270 and newh 273 snap back to 270, so nothing fires unless saturation or value
            // differ.
            snapHue(newh)
            snapValue(newV)
            if (hue != oldH || saturation != newS || value != oldV) {
                saturation = newS
                moveThumbToHsv()
                if (colorChangeListener != null) colorChangeListener!!.onColorChanged()
            }
        }
    }

    private fun refreshColor() {
        DebugLog.log("test_get1111")
        applyHsvToColor(false, false)
    }

    /**
     * useHue rereads hue from the thumb angle and useValue rereads value from the thumb distance.
     * With both false, as in refreshColor, only color is rebuilt from the stored fields.
     */
    private fun applyHsvToColor(useHue: Boolean, useValue: Boolean) {
        DebugLog.log("test_get1111")
        DebugLog.log("test_get1111")
        if (useHue) {
            syncHueFromThumb()
            DebugLog.log("test_get1111")
        }
        if (useValue) {
            // Distance is measured from the view centre, which onSizeChanged also uses as the
            // wheel centre.
            snapValue(
                (Math.sqrt(
                    (thumbRect.centerX() - width / 2).toDouble().pow(2.0) + (thumbRect.centerY()
                            - height / 2).toDouble().pow(2.0)
                )) / wheel.averageWidth
            )
            DebugLog.log("test_get1111")
        }
        color = Color.HSVToColor(
            colorAlpha, floatArrayOf(hue.toFloat(), saturation.toFloat(), value.toFloat())
        )
    }

    /**
     * atan2 gives -180 to 180 degrees with y growing downward, so a thumb straight above the
     * centre gives -90, which snapHue wraps to 270.
     */
    private fun syncHueFromThumb() {
        val centerX: Float = wheel.centerX
        val centerY: Float = wheel.centerY
        snapHue(
            Math.toDegrees(atan2(
                (thumbRect.centerY() - centerY).toDouble(),
                (thumbRect.centerX() - centerX).toDouble()
            ))
        )
    }

    /**
     * Inverse of syncHueFromThumb and the value distance: the thumb goes to radius value times
     * averageWidth at angle hue. refreshColor runs first so the redraw shows the new colour.
     */
    private fun moveThumbToHsv() {
        DebugLog.log("test_get1111")
        refreshColor()
        DebugLog.log("test_get1111")
        val rad = Math.toRadians(hue)
        val newy = sin(
            rad
        ).toFloat() * wheel.averageWidth * value + wheel.centerY
        val newx = cos(
            rad
        ).toFloat() * wheel.averageWidth * value + wheel.centerX
        thumbRect.offsetTo((newx - ringWidth).toFloat(), (newy - ringWidth).toFloat())

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw gradient ring
        paint.style = Paint.Style.FILL
        paint.shader = shader
        wheel.draw(canvas, paint)

        // Draw selected color thumb
        paint.shader = null
        paint.color = color
        canvas.drawArc(thumbRect, 0F, 360F, true, paint)
        if (strokeWidth > 0) {
            paint.style = Paint.Style.STROKE
            paint.color = strokeColor
            paint.strokeWidth = strokeWidth
            canvas.drawArc(thumbRect, 0F, 360F, true, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val minLength = if (w > h) h else w
        // Example: w 400, h 300, strokeWidth 0 and ringWidth 40 give radius 150 and a geometry
        // call of (200, 150, 130, 90).
        val radius = (minLength / 2f) - strokeWidth / 2
        val centerX = (w / 2f)
        val centerY = (h / 2f)
        // One colour per degree at full saturation and value. With null positions, SweepGradient
        // spreads them evenly clockwise from the positive x axis, matching the angle atan2 reports
        // in syncHueFromThumb.
        val pixs = IntArray(360)
        for (i in pixs.indices) {
            pixs[i] = Color.HSVToColor(floatArrayOf(i.toFloat(), 1F, 1F))
        }
        shader = SweepGradient(centerX.toFloat(), centerY.toFloat(), pixs, null)
        paint.shader = shader


        wheel.setGeometry(
            centerX,
            centerY,
            radius - ringWidth / 2f,
            radius - ringWidth / 2f * 3
        )

        // Place the thumb at the top of the wheel when it has no position yet
        if (thumbRect.isEmpty) {
            val centerX = wheel.centerX
            if (wheel.innerBounds == null) {
                wheel.innerBounds = RectF(
                    centerX - wheel.averageWidth,
                    wheel.centerY - wheel.averageWidth,
                    centerX + wheel.averageWidth,
                    wheel.centerY + wheel.averageWidth
                )
            } else if (wheel.dirty) {
                wheel.innerBounds!!.set(
                    centerX - wheel.averageWidth,
                    wheel.centerY - wheel.averageWidth,
                    centerX + wheel.averageWidth,
                    wheel.centerY + wheel.averageWidth
                )
            }
            // The thumb sits averageWidth above the centre, so the applyHsvToColor call below
            // yields hue 270 and value 1, the same as the field defaults.
            val centerY = wheel.innerBounds!!.top
            thumbRect[centerX - ringWidth, centerY - ringWidth, centerX + ringWidth] =
                centerY + ringWidth
        }
        // Hue and value are reread from the thumb so color matches the new geometry.
        applyHsvToColor(useHue = true, useValue = true)
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        when (event.actionMasked) {
            // With checkDownThumb set, a down elsewhere starts no drag, so later moves are ignored
            // until a down lands on the thumb.
            MotionEvent.ACTION_DOWN -> if (checkDownThumb) {
                if (thumbRect.contains(event.x, event.y)) {
                    dragging = true
                    if (colorChangeListener != null) colorChangeListener!!.onStartTrackingTouch()
                }
            } else {
                dragging = true
                if (colorChangeListener != null) colorChangeListener!!.onStartTrackingTouch()
                if (moveThumbTo(event.x, event.y)) {
                    invalidate()
                    if (colorChangeListener != null) colorChangeListener!!.onColorChanged()
                }
            }

            MotionEvent.ACTION_MOVE -> if (dragging) {
                if (moveThumbTo(event.x, event.y)) {
                    invalidate()
                    if (colorChangeListener != null) colorChangeListener!!.onColorChanged()
                }
            }

            MotionEvent.ACTION_UP -> if (dragging) {
                dragging = false
                if (colorChangeListener != null) colorChangeListener!!.onStopTrackingTouch()
            }
        }
        // Returning true for every event keeps MOVE and UP events coming to this view after DOWN.
        return true
    }

    fun setColor(color: Int) {
        // The check compares full ARGB ints, while RGBToHSV below ignores alpha.
        if (this.color != color) {
            DebugLog.log("test_get_change")
            // Alpha is set before updateHsv so the color it builds uses the new alpha; an alpha
            // change alone still rebuilds, redraws and notifies.
            val a = Color.alpha(color)
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            val hsv = FloatArray(3)
            Color.RGBToHSV(r, g, b, hsv)
            setColorAlpha(a)
            updateHsv(hsv[0].toDouble(), hsv[1].toDouble(), hsv[2].toDouble())
        }
    }

    /**
     * Hue, saturation, value and the thumb stay as they are; only color is rebuilt with the new
     * alpha.
     */
    fun setColorAlpha(a: Int) {
        if (colorAlpha != a) {
            colorAlpha = a
            refreshColor()
            invalidate()
            if (colorChangeListener != null) colorChangeListener!!.onColorChanged()
        }
    }

    fun setHue(hue: Double) {
        val oldh = this.hue
        // The stored hue is snapped and wrapped, so setHue(365) with step 1 stores 5.
        snapHue(hue)
        if (this.hue != oldh) {
            DebugLog.log("fxraaa", hue)
            moveThumbToHsv()
            if (colorChangeListener != null) colorChangeListener!!.onColorChanged()
        }
    }

    fun setHueStep(step: Double) {
        // The new step is used by later snaps.
        hueStep = step
        updateHsv(hue, saturation, value)
    }

    fun setRingWidth(width: Float) {
        // The thumb square keeps its centre and takes the new half side, as offsets use it.
        if (!thumbRect.isEmpty) thumbRect.inset(ringWidth - width, ringWidth - width)
        ringWidth = width
        val minLength = if (getWidth() > getHeight()) getHeight() else getWidth()
        val radius = minLength / 2f - strokeWidth / 2
        // Same geometry formula as onSizeChanged, using the current view size and keeping the
        // wheel centre.
        wheel.setGeometry(
            wheel.centerX,
            wheel.centerY,
            radius - width / 2f,
            radius - width / 2f * 3
        )
        invalidate()
    }

    fun setSaturation(saturation: Double) {
        if (this.saturation != saturation) {
            // Saturation is neither snapped nor clamped, and the thumb position does not depend on
            // it, so moveThumbToHsv here rebuilds color and redraws.
            this.saturation = saturation
            moveThumbToHsv()
            if (colorChangeListener != null) colorChangeListener!!.onColorChanged()
        }
    }

    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        invalidate()
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        // Half the stroke width comes off the wheel radius, as in onSizeChanged.
        val minLength = if (getWidth() > getHeight()) getHeight() else getWidth()
        val radius = minLength / 2f - strokeWidth / 2
        wheel.setGeometry(
            wheel.centerX,
            wheel.centerY,
            radius - ringWidth / 2f,
            radius - ringWidth / 2f * 3
        )
        invalidate()
    }

    fun setValue(value: Double) {
        val oldV = this.value
        // The value is snapped and clamped, so setValue(1.5) stores 1.0 and moves the thumb out to
        // radius averageWidth.
        snapValue(value)
        if (this.value != oldV) {
            moveThumbToHsv()
            if (colorChangeListener != null) colorChangeListener!!.onColorChanged()
        }
    }

    fun setValueStep(step: Double) {
        valueStep = step
        updateHsv(hue, saturation, value)
    }

    fun getColor(): Int {
        return color
    }

    fun getColorAlpha(): Int {
        return colorAlpha
    }

    /**
     * Returns a new array in the order Color.HSVToColor expects: hue, saturation, value.
     */
    fun getHSV(): FloatArray {
        return floatArrayOf(hue.toFloat(), saturation.toFloat(), value.toFloat())
    }

    fun getHue(): Double {
        return hue
    }

    fun getHueStep(): Double {
        return hueStep
    }

    fun getOnColorChangeListener(): ColorChangeListener? {
        return colorChangeListener
    }

    fun getRingWidth(): Float {
        return ringWidth
    }

    fun getSaturation(): Double {
        return saturation
    }

    fun getStrokeColor(): Int {
        return strokeColor
    }

    fun getStrokeWidth(): Float {
        return strokeWidth
    }

    fun getValue(): Double {
        return value
    }

    fun getValueStep(): Double {
        return valueStep
    }

    fun setCheckDownThumb(checkDownThumb: Boolean) {
        this.checkDownThumb = checkDownThumb
    }

    /**
     * Passing null stops notifications; each call site checks for null first.
     */
    fun setOnColorChangeListener(l: ColorChangeListener?) {
        colorChangeListener = l
    }
}
