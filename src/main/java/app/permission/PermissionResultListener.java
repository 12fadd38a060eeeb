package app.permission;

/**
 * Receives the outcome of a permission request: a Boolean, true when every permission was granted
 * (null counts as denied).
 */
public interface PermissionResultListener {
    void onPermissionResult(Object result);
}
