/*
 * Draws a rounded border stroke and, inside it, a filled inner round rect that carries a
 * state-dependent shadow layer. Changes to bounds, stroke width and corner radius all go through
 * updatePaths, which rebuilds both paths and repositions two BorderBean helpers. Those helpers
 * report back through onUpdate. On each state change the drawable re-runs setShadow with the
 * cached tint list, so the shadow colour follows the drawable state. Alpha and colour filter are
 * always applied to both paints together.
 */
package app.drawable

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.border.BorderBean
import com.ralbenex.freepaint.BaseApp
import com.ralbenex.freepaint.R

class ShadowBorderDrawable : Drawable(), BorderBean.Listener {
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }
    private var visible = true

    private val borderPath = Path()
    private val innerPath = Path()

    /**
     * Both beans have this drawable as owner, and onUpdate tells them apart by identity to pick a
     * paint.
     */
    private val outerBean = BorderBean().apply { owner = this@ShadowBorderDrawable }
    private val innerBean = BorderBean().apply { owner = this@ShadowBorderDrawable }

    private var currentAlpha = 255

    private var strokeWidth = 0f
    /**
     * Extra gap between the stroke and the inner shape. It is added to the inner offset and
     * subtracted from the inner corner radius.
     */
    private var innerInset = 0f

    /* ==========================================================
     * 阴影状态缓存
     * ========================================================== */
    private var shadowRadius = 0f
    /**
     * These hold the last accepted shadow arguments so that onStateChange can reapply them with
     * the colour for the new state.
     */
    private var shadowDx = 0f
    private var shadowDy = 0f
    /**
     * Stays null until setShadow accepts a non-transparent colour. While it is null, state changes
     * leave the shadow alone.
     */
    private var tintColors: ColorStateList? = null

    /* ==========================================================
     * 棋盘格
     * ========================================================== */
    private val chessboardPaint by lazy {
        // The tile side is 10dp rounded to whole pixels. At density 2.0 that is (20 + 0.5).toInt()
        // = 20, which gives a 40 x 40 bitmap of four squares.
        val gridSize = (BaseApp.instance!!.baseContext.resources.displayMetrics.density * 10f + 0.5f).toInt()
        val lightColor = ContextCompat.getColor(BaseApp.instance!!.baseContext, R.color.chessboard_0)
        val darkColor = ContextCompat.getColor(BaseApp.instance!!.baseContext, R.color.chessboard_1)

        val bitmapSize = gridSize * 2
        val bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        val canvas = Canvas(bitmap)
        val srcRect = Rect(0, 0, gridSize, gridSize)

        // Light squares go at the top-left and, after shifting one tile right and down, at the
        // bottom-right.
        paint.color = lightColor
        canvas.drawRect(srcRect, paint)
        srcRect.offset(gridSize, gridSize)
        canvas.drawRect(srcRect, paint)

        // Dark squares fill the other two cells: top-right after shifting up, then bottom-left
        // after shifting left and down.
        paint.color = darkColor
        srcRect.offset(0, -gridSize)
        canvas.drawRect(srcRect, paint)
        srcRect.offset(-gridSize, gridSize)
        canvas.drawRect(srcRect, paint)

        // REPEAT on both axes tiles the two-by-two pattern across anything drawn with this paint.
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
    }

    override fun draw(canvas: Canvas) {
        if (!visible) return

        // The stroke is drawn first so the shadowed inner shape paints over it. A zero width or an
        // empty path skips the stroke.
        if (strokeWidth > 0 && !borderPath.isEmpty) {
            canvas.drawPath(borderPath, strokePaint)
        }
        if (!innerPath.isEmpty) {
            canvas.drawPath(innerPath, shadowPaint)
        }
    }

    fun setShadow(
        radius: Float,
        dx: Float,
        dy: Float,
        colors: ColorStateList,
    ) {
        // The colour is resolved for the current state. A transparent result returns before
        // anything is cached, so the earlier shadow values and stored tint stay as they were.
        val color = colors.getColorForState(state, Color.TRANSPARENT)
        if (color == Color.TRANSPARENT) return

        shadowRadius = radius
        shadowDx = dx
        shadowDy = dy
        tintColors = colors

        shadowPaint.setShadowLayer(radius, dx, dy, color)
        invalidateSelf()
    }

    /**
     * Paths are rebuilt here, so their insets follow the new width.
     */
    fun setStrokeWidth(widthPx: Float) {
        if (strokeWidth != widthPx) {
            strokeWidth = widthPx
            strokePaint.strokeWidth = widthPx
            updatePaths()
            invalidateSelf()
        }
    }

    private var cornerRadius = 0f
    fun setCornerRadius(radiusPx: Float) {
        if (cornerRadius != radiusPx) {
            cornerRadius = radiusPx
            updatePaths()
            invalidateSelf()
        }
    }

    private fun buildRoundRect(path: Path, l: Float, t: Float, r: Float, b: Float, unify: Boolean) {
        path.reset()
        // An inverted rect, which happens when the insets exceed the bounds, leaves the path
        // empty, and draw then skips it.
        if (l > r || t > b) {
            return
        }
        // The outer path keeps the full radius, while the inner radius shrinks by stroke and
        // inset. For example, radius 8 with stroke 10 gives -2, which is clamped to 0.
        val radius = if (unify) cornerRadius else cornerRadius - strokeWidth - innerInset
        val radiusSafe = if (radius < 0) 0f else radius
        path.addRoundRect(l, t, r, b, radiusSafe, radiusSafe, Path.Direction.CW)
    }

    private fun setBeanBounds(bean: BorderBean, l: Float, t: Float, r: Float, b: Float) {
        // Each bean gets a horizontal line through the rect's vertical middle, from its left edge
        // to its right edge, and is then marked invalid and rebuilt.
        val midY = (t + b) / 2f
        bean.startX = l
        bean.startY = midY
        bean.endX = r
        bean.endY = midY
        bean.valid = false
        bean.rebuild(true)
    }

    private fun updatePaths(rect: Rect? = null) {
        val bounds = rect ?: bounds
        val l = bounds.left.toFloat()
        val t = bounds.top.toFloat()
        val r = bounds.right.toFloat()
        val b = bounds.bottom.toFloat()

        // The outer rect is inset by half the stroke so the stroke stays inside the bounds. Bounds
        // 0..100 with width 10 give 5..95, and with no inset the inner rect is 10..90.
        val strokeHalf = strokeWidth / 2f

        val outerL = l + strokeHalf
        val outerT = t + strokeHalf
        val outerR = r - strokeHalf
        val outerB = b - strokeHalf

        buildRoundRect(borderPath, outerL, outerT, outerR, outerB, true)

        setBeanBounds(outerBean, outerL, outerT, outerR, outerB)

        val innerOffset = strokeHalf + innerInset

        val innerL = outerL + innerOffset
        val innerT = outerT + innerOffset
        val innerR = outerR - innerOffset
        val innerB = outerB - innerOffset
        buildRoundRect(innerPath, innerL, innerT, innerR, innerB, false)

        setBeanBounds(innerBean, innerL, innerT, innerR, innerB)

        outerBean.setPaint(strokePaint)
        innerBean.setPaint(shadowPaint)
    }

    override fun onUpdate(bean: BorderBean) {
        val paint = when {
            // This is an identity check: the inner bean gets the shadow paint and any other bean
            // gets the stroke paint.
            bean === innerBean -> shadowPaint
            else -> strokePaint
        }
        bean.setPaint(paint)
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updatePaths(bounds)
        invalidateSelf()
    }


    override fun isStateful(): Boolean = true

    override fun onStateChange(states: IntArray): Boolean {
        var shadowChanged = false
        tintColors?.let {
            setShadow(shadowRadius, shadowDx, shadowDy, it)
            shadowChanged = true
        }
        // Kotlin's `or` does not short-circuit, so both beans receive the new states even when the
        // first reports a change. A stored tint alone makes this return true.
        return innerBean.updateState(states) or outerBean.updateState(states) or shadowChanged
    }

    override fun setAlpha(alpha: Int) {
        if (currentAlpha != alpha) {
            currentAlpha = alpha
            shadowPaint.alpha = alpha
            strokePaint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(cf: ColorFilter?) {
        // A null filter is ignored, so whatever filter is already on the paints stays.
        cf?.let {
            strokePaint.colorFilter = it
            shadowPaint.colorFilter = it
            invalidateSelf()
        }
    }

    override fun setState(stateSet: IntArray): Boolean {
        return super.setState(stateSet)
    }

    override fun mutate(): Drawable {
        return this
    }

    /**
     * There is one state object per drawable. Its newDrawable returns this same instance, so
     * anything built from it shares the paints, paths and beans.
     */
    private val constantState = ShadowBorderConstantState()
    override fun getConstantState(): ConstantState {
        return constantState
    }

    override fun getPadding(padding: Rect): Boolean {
        return super.getPadding(padding)
    }

    inner class ShadowBorderConstantState : ConstantState() {
        override fun getChangingConfigurations(): Int = 0

        override fun newDrawable(): Drawable = this@ShadowBorderDrawable
    }

    override fun getAlpha(): Int = currentAlpha

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Both paints always get the same filter, so the stroke paint's filter stands for the pair.
     */
    override fun getColorFilter(): ColorFilter? = strokePaint.colorFilter
}
