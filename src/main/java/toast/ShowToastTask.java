package toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that shows a centred toast in place of the last one; launched on the main
 * thread by callers off it.
 */
public final class ShowToastTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final int resId;
    public final int duration;

    public ShowToastTask(Context context, int resId, int duration, Continuation<?> completion) {
        this.context = context;
        this.resId = resId;
        this.duration = duration;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Toast lastToast = ToastUtils.lastToast;
        if (lastToast != null) {
            lastToast.cancel();
        }
        Toast toast = Toast.makeText(context, resId, duration);
        ToastUtils.lastToast = toast;
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        return Unit.INSTANCE;
    }
}
