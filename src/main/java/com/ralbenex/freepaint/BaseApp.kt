package com.ralbenex.freepaint

import android.app.Application
import android.os.Environment
import appdata.DataInitializer
import com.tencent.mmkv.MMKV
import org.litepal.LitePal
import java.io.File

class BaseApp : Application() {

    override fun onCreate() {
        // MMKV is initialised first so later reads in this method and elsewhere find it ready.
        // instance is set before LitePal receives it.
        MMKV.initialize(this)
        instance = this

        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            || !Environment.isExternalStorageRemovable()
        ) {
            getExternalFilesDir("files")
        } else {
            File(
                filesDir,
                "files"
            )
        }
        super.onCreate()

        LitePal.initialize(instance!!)
        // Opening the database here creates it at launch instead of on first query.
        LitePal.getDatabase()

        DataInitializer.initialize()
    }

    companion object {
        @JvmField
        var instance: BaseApp? = null
        @JvmField
        var startCount = 1

        init {
            HashMap<Any, Any>()
            HashMap<Any, Any>()
        }
    }
}
