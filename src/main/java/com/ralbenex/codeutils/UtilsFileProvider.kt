package com.ralbenex.codeutils

import android.app.Application
import java.lang.reflect.InvocationTargetException
import provider.BaseProvider
import utilcore.ActivityCallbacks
import utilcore.AppContext

class UtilsFileProvider : BaseProvider() {
    override fun onCreate(): Boolean {
        val applicationContext = context?.applicationContext
        // When the context does not give an Application, it is fetched from
        // ActivityThread.getApplication by reflection.
        if (applicationContext !is Application) {
            var applicationByReflect: Application? = null
            try {
                val activityThread = "android.app.ActivityThread"
                val activityThreadClass = Class.forName(activityThread)
                val activityThreadObject = AppContext.currentActivityThread
                val getApplication = activityThreadClass.getMethod("getApplication")
                applicationByReflect = getApplication.invoke(activityThreadObject) as Application?
            } catch (e: InvocationTargetException) {
                // Reflection failures are only printed, which leaves AppContext.application
                // unchanged.
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
            applicationByReflect?.apply { AppContext.application = this }
        } else {
            AppContext.application = applicationContext.applicationContext as Application
            // Activity callbacks are registered only on this path, not when the Application came
            // from reflection.
            AppContext.application.registerActivityLifecycleCallbacks(ActivityCallbacks.provider.get())
        }

        // Returns true whether or not an Application was found.
        return true
    }

}
