/*
 * Receives a Boolean and opens MyPaintingsActivity from the given MainActivity only when it is
 * true. False leaves the screen unchanged, and a non-Boolean argument throws ClassCastException.
 */
package app.listeners

import android.content.Intent
import com.ralbenex.freepaint.activity.MainActivity
import com.ralbenex.freepaint.activity.MyPaintingsActivity
import kotlin.jvm.internal.Lambda

class MyPaintingsCallback(private val activity:MainActivity) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(t1: Any?) {
        val vip =  t1 as Boolean
        if (vip) {
            val intent = Intent(activity, MyPaintingsActivity::class.java)
            activity.startActivity(intent)
        }
    }


}
