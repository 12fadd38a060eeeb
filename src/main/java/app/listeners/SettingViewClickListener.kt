/*
 * Opens one of three setting screens from the setting activity, chosen by the index fixed at
 * construction.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.ralbenex.freepaint.activity.AboutActivity
import com.ralbenex.freepaint.activity.FeedbackActivity
import com.ralbenex.freepaint.activity.SettingActivity
import com.ralbenex.freepaint.activity.UserAgreeActivity

/**
 * Setting screen: 0 feedback, 1 user agreement, 2 about.
 */
class SettingViewClickListener(private val activity: SettingActivity, private val index: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Every index other than 0 and 1 falls through to the about screen, so a click always
        // starts an activity.
        val screen = when (index) {
            0 -> FeedbackActivity::class.java
            1 -> UserAgreeActivity::class.java
            else -> AboutActivity::class.java
        }
        activity.startActivity(Intent(activity, screen))
    }
}
