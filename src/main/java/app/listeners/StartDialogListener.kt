/*
 * Handles the privacy dialog for StartActivity. The user agreement and privacy links open their
 * own screens and leave the start screen in place. Agreeing calls agreePrivacy on Storage.kv and
 * moves on to MainActivity, and disagreeing closes the start screen.
 */
package app.listeners

import dialogs.PrivacyDialogFragment
import android.content.Intent
import app.paint.Storage
import app.paint.agreePrivacy
import com.ralbenex.freepaint.BaseApp
import com.ralbenex.freepaint.activity.MainActivity
import com.ralbenex.freepaint.activity.PrivacyActivity
import com.ralbenex.freepaint.activity.StartActivity
import com.ralbenex.freepaint.activity.UserAgreeActivity

class StartDialogListener(private val activity: StartActivity) :
    PrivacyDialogFragment.ClickListener {

    override fun onUserAgreementClick(dialog: PrivacyDialogFragment) {
        val intent = Intent(activity, UserAgreeActivity::class.java)
        activity.startActivity(intent)
    }

    override fun onAgreeClick(dialog: PrivacyDialogFragment) {
        // agreePrivacy runs before MainActivity starts. finish then removes StartActivity so that
        // Back does not return to it.
        Storage.kv.agreePrivacy()
        BaseApp.instance
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    override fun onPrivacyClick(dialog: PrivacyDialogFragment) {
        val intent = Intent(activity, PrivacyActivity::class.java)
        activity.startActivity(intent)
    }

    override fun onDisagreeClick(dialog: PrivacyDialogFragment) {
        // Ends StartActivity without launching any other screen.
        activity.finish()
    }

}
