package com.ralbenex.commont.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image card with a caption centred along its bottom edge.
 */
class CardBottomTextImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var bottomText: String? = null

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        // a dark outline keeps the caption readable on light images
        setShadowLayer(3f, 0f, 0f, Color.BLACK)
        // 12 sp
        textSize = 12 * context.resources.displayMetrics.scaledDensity
    }

    fun setBottomText(resId: Int) {
        bottomText = context.getString(resId)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bottomText?.let {
            canvas.drawText(it, width / 2f, height - paddingBottom - textPaint.descent() - textPaint.textSize / 2, textPaint)
        }
    }
}
