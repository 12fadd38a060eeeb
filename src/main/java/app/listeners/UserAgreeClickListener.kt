/*
 * Finishes the user agreement activity on click only when the listener was built with index 3;
 * other indexes do nothing.
 */
package app.listeners

import android.view.View
import com.ralbenex.freepaint.activity.UserAgreeActivity

/**
 * User agreement screen: 3 is its back button.
 */
class UserAgreeClickListener(private val activity: UserAgreeActivity, private val index: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        if (index == 3) {
            activity.finish()
        }
    }
}
