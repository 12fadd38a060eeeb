package app.border

import android.graphics.Paint

/**
 * One border line of a drawable: its end points and the paint it is drawn with. rebuild tells
 * owner when the line changed.
 */
class BorderBean {
    interface Listener {
        fun onUpdate(bean: BorderBean)
    }

    var owner: Listener? = null
    var startX = 0f
    var startY = 0f
    var endX = 0f
    var endY = 0f
    var valid = false
    var paint: Paint? = null
        private set

    fun setPaint(paint: Paint) {
        this.paint = paint
    }

    fun rebuild(notify: Boolean) {
        valid = true
        if (notify) {
            owner?.onUpdate(this)
        }
    }

    /** The line has no state-dependent colours, so a state change changes nothing. */
    fun updateState(states: IntArray): Boolean = false
}
