/*
 * Opens the system app-details settings screen for this package and, on return, reports what
 * PermissionUtil.hasPermissions says about the dialog's permissions.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import base.BaseBindingActivity
import helper.PermissionUtil

class AppSettingsContract(
    private val activity: BaseBindingActivity<*>,
    private val dialog: PermissionDialog
) : ActivityResultContract<Array<String>, Boolean?>() {

    override fun createIntent(context: Context, input: Array<String>): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))

    /**
     * The result code and intent are ignored, so backing out of settings still yields a fresh
     * permission check.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        PermissionUtil.hasPermissions(activity, *dialog.permissions)

}
