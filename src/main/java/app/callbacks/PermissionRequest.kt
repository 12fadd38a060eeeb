/*
 * Holds the activity, listener and permission names for one permission request.
 */
package app.callbacks

import base.BaseBindingActivity

class PermissionRequest(
    val activity: BaseBindingActivity<*>,
    val listener: PermissionListener,
    vararg permission: String
) {

    var permissions = permission
}
