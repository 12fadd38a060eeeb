/*
 * Draws an image with a rounded rectangle over it, filled with fillColor and outlined by a 10px
 * stroke in strokeColor. onSizeChanged rebuilds the shared path, inset by half a corner radius of
 * ten density-independent pixels. onDraw paints the fill and then the stroke along that path, so
 * the stroke covers the fill's edge.
 */
package com.ralbenex.commont.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ralbenex.freepaint.BaseApp

class PaintView : AppCompatImageView {

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Assigning strokeColor or fillColor does not call invalidate, so a new colour appears only at
     * the next redraw.
     */
    var strokeColor = Color.WHITE

    var fillColor = Color.WHITE

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = fillColor
        paint.style = Paint.Style.FILL
        canvas?.drawPath(path, paint)

        strokePaint.color = strokeColor
        strokePaint.strokeWidth = 10f
        strokePaint.style = Paint.Style.STROKE
        canvas?.drawPath(path, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // BaseApp.instance must be set before layout, or !! throws.
        val radius = (BaseApp.instance!!.resources.displayMetrics.density * 10 + 0.5f).toInt().toFloat()
        path.reset()
        val rectF = RectF(
            radius / 2, radius / 2, w - radius / 2, h - radius / 2
        )
        path.addRoundRect(rectF, radius, radius, Path.Direction.CCW)
    }

}
