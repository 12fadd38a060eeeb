package app.util;

import androidx.core.app.ActivityCompat;

import app.callbacks.PermissionListener;
import app.callbacks.PermissionRequest;
import app.callbacks.PermissionRequestTask;
import base.BaseBindingActivity;
import helper.PermissionUtil;

/**
 * Runs a permission request for a PermissionListener and reports the outcome to it.
 */
public final class PermissionUtils {

    /**
     * Reports onAllowed at once when every permission is held; otherwise hands the listener a
     * request to run, whose answer reaches handlePermissionResult.
     */
    public static void requestPermission(BaseBindingActivity<?> activity, PermissionListener listener, String... permissions) {
        if (PermissionUtil.hasPermissions(activity, permissions)) {
            listener.onAllowed();
        } else {
            listener.setRequest(new PermissionRequestTask(new PermissionRequest(activity, listener, permissions)));
        }
    }

    /**
     * Denied permissions that the system would still ask for lead to the rationale; denied ones it
     * no longer asks for lead to the settings prompt.
     */
    public static void handlePermissionResult(boolean granted, BaseBindingActivity<?> activity, PermissionListener listener, String... permissions) {
        if (granted) {
            listener.onAllowed();
            return;
        }
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                listener.showRationale();
                return;
            }
        }
        listener.showSettingsPrompt();
    }
}
