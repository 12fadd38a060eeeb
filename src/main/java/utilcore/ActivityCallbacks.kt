package utilcore

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.function.Supplier

/**
 * The activity lifecycle callbacks that UtilsFileProvider registers on the application when it
 * starts (blankj's Utils set-up). Nothing in the app reads activity state from them.
 */
class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** Gives the one shared instance. */
        @JvmField
        val provider = Supplier { INSTANCE }
        private val INSTANCE = ActivityCallbacks()
    }
}
