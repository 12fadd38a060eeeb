package com.ralbenex.freepaint.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import base.BaseBindingActivity
import com.ralbenex.freepaint.R
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import app.callbacks.CallbackHandler
import app.callbacks.PermissionDialog
import app.listeners.GalleryPickCallback
import app.util.PermissionUtils
import app.databinding.MainBinding
import display.ScreenUtil

open class MainActivity : BaseBindingActivity<MainBinding>() {

    /**
     * Registered in onCreate. The pick button dereferences it, so it must exist before any click.
     */
    lateinit var goGallery: ActivityResultLauncher<String>

    override fun initView(bundle: Bundle?) {
        getBinding().setActivity(this)

        // Storage permission first; once granted, the system picker opens for an image.
        getBinding().gallery.setOnClickListener {
            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionUtils.requestPermission(this, PermissionDialog(this, permissions, GalleryPickCallback(this)), *permissions)
        }

        getBinding().myPainting.setOnClickListener {
            startActivity(
                Intent(
                    Intent(
                    this@MainActivity,
                    MyPaintingsActivity::class.java)
                )
            )
        }

        getBinding().backgroundButton.setOnClickListener {
            startActivity(
                Intent(
                    Intent(
                    this@MainActivity,
                    BackGroundActivity::class.java)
                )
            )
        }

        getBinding().setting.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
    }

    override fun onExit() {
        // An open photo editor takes the back press itself; the screen closes only without one.
        val editorOpen = onBackPressedDispatcher.hasEnabledCallbacks()
        super.onExit()
        if (!editorOpen) finish()
    }

    /**
     * The real display metrics, including system bars, are stored in ScreenUtil before any screen
     * reads them.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ScreenUtil.metrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(ScreenUtil.metrics)
        // The picked content URI opens the photo editor in make_log; no pick opens nothing.
        goGallery = registerForActivityResult(GetContent(), CallbackHandler(this, 0) as ActivityResultCallback<Uri?>)
    }

    /**
     * A tap within 1500 ms of the last recorded click is ignored. The timestamp is updated even
     * for ignored taps, and it is shared through BaseBindingActivity, so clicks elsewhere count
     * too.
     */
    fun toFreePainting(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val tooSoon = currentTimeMillis - BaseBindingActivity.lastClickTime < 1500
        BaseBindingActivity.lastClickTime = currentTimeMillis
        if (tooSoon) {
            return
        }
        startActivity(Intent(this, FreePaintingActivity::class.java))
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val defaultId = 0
    }
}
