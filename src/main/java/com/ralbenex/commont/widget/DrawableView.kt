/*
 * Shows an image clipped to a rounded rectangle and outlined by a 10px rounded stroke in a
 * settable colour. onSizeChanged records the size, derives the corner radius from screen density
 * and rebuilds the outline path. draw clips the whole view, background included, to a rounded
 * rectangle inset 11px. onDraw then paints the image and draws the outline on top. setStrokeColor
 * invalidates the view so the outline is redrawn in the new colour.
 */
package com.ralbenex.commont.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ralbenex.freepaint.BaseApp

class DrawableView : AppCompatImageView {

    private var width: Int = 0
    private var height: Int = 0
    private var radius: Float = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        val path = Path()
        val rectF = RectF(11f, 11f, width - 11f, height - 11f)
        val roundRadius = radius
        path.addRoundRect(
            rectF, floatArrayOf(
                roundRadius, roundRadius,
                roundRadius, roundRadius,
                roundRadius, roundRadius,
                roundRadius, roundRadius
            ), Path.Direction.CCW
        )
        canvas.clipPath(path)
        super.draw(canvas)
    }

    val path = Path()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    val paintTemp = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    private val rect = Rect()

    private var strokeColor = Color.WHITE

    fun setStrokeColor(value: Int) {
        strokeColor = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = strokeColor
        paint.strokeWidth = 10f
        paint.style = Paint.Style.STROKE
        canvas?.drawPath(path, paint)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w;
        height = h;
        // Ten density-independent pixels rounded to whole pixels: density 2.75 gives 27.5 + 0.5 =
        // 28 after truncation. The outline's rectangle is then inset by half of this, 14px, and
        // its corners use radius 28. BaseApp.instance must already be set, or !! throws.
        radius = (BaseApp.instance!!.resources.displayMetrics.density * 10 + 0.5f).toInt().toFloat()
        path.reset()
        val rectF = RectF(
            radius / 2, radius / 2, w - radius / 2, h - radius / 2
        )
        path.addRoundRect(rectF, radius, radius, Path.Direction.CCW)
    }

}
