/*
 * Caches a circular clip path and two rectangles, building them on first use and rebuilding them
 * from the centre, radius and stroke width while dirty is set. setGeometry stores new values and
 * sets dirty. getOuterBounds feeds getOutlinePath, and draw clips that path out of the canvas
 * before filling the stroke-width circle, so a ring shows when strokeWidth exceeds radius.
 */
package ui.outline

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import java.util.Objects

/**
 * Draws a filled circle of [strokeWidth] radius with a circle of [radius] cut out of it.
 */
internal class OutlineShape {
  private var path: Path? = null
  private var bounds: RectF? = null
  internal var innerBounds: RectF? = null
  private var outerBounds: RectF? = null
  internal var centerX = 0.0f
  internal var centerY = 0.0f
  private var strokeWidth = 0.0f
  private var radius = 0.0f
  /**
   * Starts at 0 because both inputs are 0 here; setGeometry recomputes it, so strokeWidth 10 and
   * radius 6 give 8.
   */
  internal var averageWidth = (strokeWidth + radius) / 2

  internal var dirty = false

  /**
   * The square of side 2*radius around the centre, so centre (50,50) and radius 20 give
   * (30,30,70,70); it is refreshed in place while dirty.
   */
  fun getOuterBounds(): RectF {
    outerBounds.also {
      when {
        it == null -> {
          val left = centerX - radius
          val top = centerY - radius
          val right = centerX + radius
          val bottom = centerY + radius
          outerBounds = RectF(left, top, right, bottom)
        }
        dirty -> it?.set(
          centerX - radius,
          centerY - radius,
          centerX + radius,
          centerY + radius
        )
      }
    }
    return Objects.requireNonNull<RectF>(outerBounds)
  }

  fun setGeometry(centerX: Float, centerY: Float, strokeWidth: Float, radius: Float) {
    dirty = true
    this.centerX = centerX
    this.centerY = centerY
    this.strokeWidth = strokeWidth
    this.radius = radius
    averageWidth = (strokeWidth + radius) / 2
  }

  fun getOutlinePath(): Path {
    path.also {
      when {
        it == null -> {
          path = Path()
          path!!.addArc(getOuterBounds(), 0f, 360f)
        }
        dirty -> {
          path?.reset()
          path?.addArc(getOuterBounds(), 0f, 360f)
        }
      }
    }

    return Objects.requireNonNull<Path>(path)
  }

  fun draw(canvas: Canvas, paint: Paint) {
    canvas.save()
    // clipOutPath exists from API 26; older versions get the same cut-out with DIFFERENCE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      canvas.clipOutPath(getOutlinePath())
    } else {
      canvas.clipPath(getOutlinePath(), Region.Op.DIFFERENCE)
    }
    bounds.also {
      when {
        it == null -> bounds = RectF(
          centerX - strokeWidth,
          centerY - strokeWidth,
          centerX + strokeWidth,
          centerY + strokeWidth
        )
        dirty -> it?.set(
          centerX - strokeWidth,
          centerY - strokeWidth,
          centerX + strokeWidth,
          centerY + strokeWidth
        )
      }
    }
    // useCenter true fills the whole disc of strokeWidth radius, and the clip removes the inner
    // circle from it.
    canvas.drawArc(Objects.requireNonNull<RectF>(bounds), 0f, 360f, true, paint)
    // Pairs with save so the clip does not reach later drawing.
    canvas.restore()
  }
}
