package display

import android.util.DisplayMetrics

object ScreenUtil {
    /** The real display metrics, set by MainActivity. */
    lateinit var metrics: DisplayMetrics
}
