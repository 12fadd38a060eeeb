/*
 * Replays a PermissionRequest through its activity's askPermissions; the request is only weakly
 * held, so requestPermissions does nothing once it has been collected.
 */
package app.callbacks

import java.lang.ref.WeakReference

internal class PermissionRequestTask(request: PermissionRequest) : PermissionRequester {
    val requestRef = WeakReference(request)

    override fun requestPermissions() {
        val request = requestRef.get() ?: return
        request.activity.askPermissions(*request.permissions, callback = CallbackHandler(request, 0))
    }
}
