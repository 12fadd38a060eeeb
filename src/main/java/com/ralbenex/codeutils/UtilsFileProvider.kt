/*
 * Content provider that, when created, publishes the running Application as BaseApp.instance.
 * Android creates providers before Application.onCreate, so the singleton is available early. The
 * application comes from the provider's context when that is an Application. Otherwise it is
 * fetched by reflection through ActivityThread. Activity lifecycle callbacks are registered only
 * in the context branch.
 */
package com.ralbenex.codeutils

import android.app.Application
import java.lang.reflect.InvocationTargetException
import androidx.core.content.FileProvider
import com.ralbenex.freepaint.BaseApp
import utilcore.ActivityCallbacks

class UtilsFileProvider : FileProvider() {
    override fun onCreate(): Boolean {
        val applicationContext = context?.applicationContext
        // A null context also lands here, because null is not an Application.
        if (applicationContext !is Application) {
            var applicationByReflect: Application? = null
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                // currentActivityThread is static, so invoke takes a null receiver.
                val activityThreadObject = activityThreadClass.getMethod("currentActivityThread").invoke(null)
                val getApplication = activityThreadClass.getMethod("getApplication")
                applicationByReflect = getApplication.invoke(activityThreadObject) as Application?
            } catch (e: InvocationTargetException) {
                // Reflection failures are only printed, which leaves BaseApp.instance unchanged.
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
            // Requires the Application to be a BaseApp, since any other subclass makes the cast
            // throw. A null result leaves BaseApp.instance untouched.
            applicationByReflect?.apply { BaseApp.instance = this as BaseApp }
        } else {
            BaseApp.instance = applicationContext.applicationContext as BaseApp
            // The non-null assertion holds because instance was assigned on the previous line.
            BaseApp.instance!!.registerActivityLifecycleCallbacks(ActivityCallbacks.provider.get())
        }

        // Returning true reports the provider as loaded in both branches.
        return true
    }

}
