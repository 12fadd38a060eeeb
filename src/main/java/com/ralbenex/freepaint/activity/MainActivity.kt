package com.ralbenex.freepaint.activity

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import base.BaseBindingActivity as BaseActivity
import com.ralbenex.freepaint.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResult
import app.databinding.MainBinding as ActivityMainBinding
import display.ScreenUtil

open class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Registered in onCreate. The pick button dereferences it, so it must exist before any click.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun initView(bundle: Bundle?) {
        getBinding().setActivity(this)

        getBinding().gallery.setOnClickListener {
            val uri = Intent()
            uri.type = "image/*"
            uri.action = Intent.ACTION_GET_CONTENT
            resultLauncher!!.launch(Intent.createChooser(uri, "选择图片"))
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
        super.onExit()
        finish()
    }

    /**
     * The real display metrics, including system bars, are stored in ScreenUtil before any screen
     * reads them.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ScreenUtil.metrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(ScreenUtil.metrics)
        // The picked content URI is forwarded to SaveShareActivity as the string extra "uri". When
        // the result carries no data, the activity still starts, just without the extra.
        resultLauncher = registerForActivityResult(StartForResult()) {
            val data = it.data
            startActivity(
                Intent(
                    Intent(
                    this,
                    SaveShareActivity::class.java
                ).apply { data?.data?.toString()?.apply { putExtra("uri", this) } })
            )
        }
    }

    /**
     * A tap within 1500 ms of the last recorded click is ignored. The timestamp is updated even
     * for ignored taps, and it is shared through BaseActivity, so clicks elsewhere count too.
     */
    fun toFreePainting(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val tooSoon = currentTimeMillis - BaseActivity.lastClickTime < 1500
        BaseActivity.lastClickTime = currentTimeMillis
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
