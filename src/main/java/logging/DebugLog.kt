package logging

import com.blankj.utilcode.util.LogUtils

/**
 * The app's debug log: a tag or message and any number of values.
 */
object DebugLog {
    @JvmStatic
    fun log(vararg values: Any?) = LogUtils.d(*values)

    @JvmStatic
    fun d(vararg values: Any?) = LogUtils.d(*values)
}
