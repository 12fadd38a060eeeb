package toast;

import android.widget.Toast;

/**
 * The toast shown last, so that the next one can replace it.
 */
public final class ToastUtils {
    public static Toast lastToast;
}
