package app.callbacks

/**
 * A permission request that can be run again, e.g. from the rationale dialog's confirm button.
 */
interface PermissionRequester {
    fun requestPermissions()
}
