/*
 * Image view that hands its background, corners, stroke and shadow to a BackgroundHelper and can
 * size itself to a width-to-height ratio. A colour set through the view goes into the helper's
 * drawable, while applyBackground reaches the platform setter directly. onDraw clips the image to
 * the helper's inner path when corners are rounded, and onMeasure fits any side that is not fixed
 * exactly to desiredAspect.
 */
package ui.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min
import kotlin.math.roundToInt
import ui.background.BackgroundHelper

open class ShapeImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle), BackgroundHelper.BackgroundHelperListener {

  /**
   * Copies the current drawable state and any plain colour background into the helper's drawable.
   */
  val backgroundHelper = BackgroundHelper(context, attrs).also {
    it.listener = this
    it.getBackground().state = this.drawableState
    (background as? ColorDrawable)?.also { color -> it.getBackground().setColor(color.color) }
  }

  /**
   * Width divided by height; 0 or less turns off aspect sizing in onMeasure.
   */
  var desiredAspect = 1f

  override fun onDraw(canvas: Canvas) {
    var restore = false
    // Clips only when corners are rounded and an image is set; the restore flag keeps save and
    // restore paired.
    if (backgroundHelper.getBackground().cornerRadius > 0 && drawable != null) {
      canvas.save()
      canvas.clipPath(backgroundHelper.getBackground().innerPath)
      restore = true
    }
    super.onDraw(canvas)
    // The overlay is drawn inside the same clip, so subclass overlays get the rounded corners too.
    drawOverlay(canvas)
    if (restore) canvas.restore()
  }

  open fun drawOverlay(canvas: Canvas) {}

  fun setShadowEnabled(enabled: Boolean) {
    backgroundHelper.enableShadow(enabled)
  }

  fun setStrokeEnabled(enabled: Boolean) {
    backgroundHelper.enableStroke(enabled)
  }

  override fun setBackground(background: Drawable?) {
    // The platform constructor sets an XML background before backgroundHelper is made; the
    // helper then takes its colour.
    @Suppress("SENSELESS_COMPARISON")
    if (backgroundHelper == null) {
      super.setBackground(background)
    } else if (background is ColorDrawable) {
      setBackgroundColor(background.color)
    } else if (background == backgroundHelper.getBackground()){
      super.setBackground(background)
    }
  }

  override fun setBackgroundColor(color: Int) {
    backgroundHelper.getBackground().setColor(color)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    if (desiredAspect > 0.0f) {
      val maxWidth = maxWidth
      val maxHeight = maxHeight
      val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
      val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
      var measureWidth = widthSpecMode != MeasureSpec.EXACTLY
      var measureHeight = heightSpecMode != MeasureSpec.EXACTLY
      var width = measuredWidth
      var height = measuredHeight
      var dimensionsChanged = false
      // Width comes from the measured height only when the width spec is not EXACTLY; height 200
      // at aspect 1.5 gives 300, which an AT_MOST size of 250 caps to 250 before maxWidth applies.
      if (measureWidth && height != 0) {
        val aspectWidth = (height * desiredAspect).roundToInt()
        when (MeasureSpec.getMode(widthMeasureSpec)) {
          MeasureSpec.AT_MOST -> {
            val maxSize = MeasureSpec.getSize(widthMeasureSpec)
            val desiredSize = min(aspectWidth, maxSize)
            width = min(desiredSize, maxWidth)
          }
          MeasureSpec.UNSPECIFIED ->
            width = min(aspectWidth, maxWidth)
          MeasureSpec.EXACTLY ->
            width = MeasureSpec.getSize(widthMeasureSpec)
          else ->
            width = aspectWidth
        }
      }
      // Height follows the width found above, so width 250 at aspect 1.5 gives 166.67, rounded to
      // 167.
      if (measureHeight && width != 0) {
        val aspectHeight = (width / desiredAspect).roundToInt()
        when (MeasureSpec.getMode(heightMeasureSpec)) {
          MeasureSpec.AT_MOST -> {
            val maxSize = MeasureSpec.getSize(heightMeasureSpec)
            val desiredSize = min(aspectHeight, maxSize)
            height = min(desiredSize, maxHeight)
          }
          MeasureSpec.UNSPECIFIED ->
            height = min(aspectHeight, maxHeight)
          MeasureSpec.EXACTLY ->
            height = MeasureSpec.getSize(heightMeasureSpec)
          else ->
            height = aspectHeight
        }
      }
      // setMeasuredDimension is called only when a side differs from the superclass result.
      measureWidth = width != measuredWidth
      measureHeight = height != measuredHeight
      dimensionsChanged = measureWidth || measureHeight
      when {
        dimensionsChanged -> setMeasuredDimension(width, height)
      }
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    backgroundHelper.onSizeChanged(w, h, oldw, oldh)
  }

  override fun currentBackground(): Drawable? {
    return background
  }

  override fun applyBackground(background: Drawable?) {
    // Calls the platform setter directly, skipping the filtering in setBackground above.
    super.setBackground(background)
  }

  fun setCornerRadius(radius: Float) {
    backgroundHelper.getBackground().cornerRadius = radius
  }

  fun setShowBackground(show: Boolean) {
    backgroundHelper.getBackground().showBackground(show)
  }

  fun setStrokeColor(color: Int) {
    // The colour reaches the drawable only while stroke is enabled; otherwise it is dropped.
    if (backgroundHelper.strokeEnabled) {
      backgroundHelper.getBackground().strokeColor = color
    }
  }

  fun setStrokeWidth(width: Float) {
    // The width is always stored on the helper but reaches the drawable only while stroke is
    // enabled.
    backgroundHelper.strokeWidth = width
    if (backgroundHelper.strokeEnabled) {
      backgroundHelper.getBackground().strokeWidth = width
    }
  }
}
