package ui.background

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

/**
 * Keeps a view's rounded background: its colour, corner radius and optional stroke. The view gets
 * it through listener once it has a size.
 */
class BackgroundHelper(context: Context, attrs: AttributeSet?) {

    interface BackgroundHelperListener {
        fun currentBackground(): Drawable?
        fun applyBackground(background: Drawable?)
    }

    /** A rounded rectangle; innerPath is its outline, for clipping the content. */
    class ShapeBackground : GradientDrawable() {
        var strokeColor = 0
            set(value) {
                field = value
                setStroke(strokeWidth.toInt(), value)
            }
        var strokeWidth = 0f
            set(value) {
                field = value
                setStroke(value.toInt(), strokeColor)
            }
        val innerPath: Path
            get() = Path().apply {
                addRoundRect(RectF(bounds), cornerRadius, cornerRadius, Path.Direction.CW)
            }

        fun showBackground(show: Boolean) {
            alpha = if (show) 255 else 0
        }
    }

    var listener: BackgroundHelperListener? = null
    var strokeEnabled = false
    var strokeWidth = 0f
    private val background = ShapeBackground()

    fun getBackground(): ShapeBackground = background

    /** The shape draws no shadow, so this changes nothing. */
    fun enableShadow(enabled: Boolean) {
    }

    fun enableStroke(enabled: Boolean) {
        strokeEnabled = enabled
        background.strokeWidth = if (enabled) strokeWidth else 0f
    }

    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        background.setBounds(0, 0, w, h)
        if (listener?.currentBackground() !== background) {
            listener?.applyBackground(background)
        }
    }
}
