/*
 * Callbacks a permission flow uses to report progress to a listener.
 */
package app.callbacks

interface PermissionListener {
    fun onAllowed()
    fun showRationale()
    fun setRequest(requester: PermissionRequester)
    fun showSettingsPrompt()
}
