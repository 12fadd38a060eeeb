/*
 * Each setting row gets its own listener instance, and the index it was built with picks the
 * action in onClick.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.ralbenex.freepaint.activity.PrivacyActivity
import com.ralbenex.freepaint.activity.SettingActivity

/**
 * Setting screen: 0 back, 1 privacy policy, 2 this app's page in the system settings.
 */
class SettingClickListener(private val activity: SettingActivity, private val index: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Any index other than 0, 1 or 2 does nothing. For 2, the package URI built from
        // packageName makes the system open this app's details page.
        when (index) {
            0 -> activity.finish()
            1 -> activity.startActivity(Intent(activity, PrivacyActivity::class.java))
            2 -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
