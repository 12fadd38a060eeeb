/*
 * Builds the rationale text for a permission dialog from a fixed map of permission names to string
 * resources.
 */
package app.callbacks

import android.Manifest
import android.content.Context
import com.ralbenex.freepaint.R
import helper.PermissionUtil

internal class PermissionRationale(
    val context: Context,
    vararg val permissions: String
) {

    companion object {
        /**
         * A permission absent from this map adds no line to the message.
         */
        val permissionMessages = HashMap<String, Int>().apply {
            put(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.label_permission_message_1)
            put(Manifest.permission.CAMERA, R.string.label_permission_message_2)
            put(Manifest.permission.READ_PHONE_STATE, R.string.label_permission_message_3)
            put(Manifest.permission.RECORD_AUDIO, R.string.label_permission_message_4)
        }
    }

    // Numbered list of the messages for the permissions that are not granted yet
    fun generateMessage(): String {
        val rationale = StringBuilder()
        // The index counts only appended messages, so skipped permissions leave no gaps: with
        // CAMERA and RECORD_AUDIO missing the text is 1.<camera text>, newline, 2.<audio text>,
        // newline.
        var index = 1
        for (i in permissions.indices) {
            // Each permission is checked on its own, so granted ones are left out even when others
            // are still missing.
            if (!PermissionUtil.hasPermissions(context, *arrayOf(permissions[i]))) {
                val messageRes = permissionMessages[permissions[i]]
                var message: String? = null
                if (messageRes != null && messageRes > 0) {
                    message = context.getString(messageRes)
                }
                if (message != null) {
                    rationale.append(index)
                    rationale.append(".")
                    rationale.append(message)
                    rationale.append("\n")
                    index++
                }
            }
        }
        return rationale.toString()
    }

}
