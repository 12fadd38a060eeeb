package com.ralbenex.freepaint.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import base.BaseBindingActivity
import com.ralbenex.freepaint.R
import app.databinding.ActivityAboutBinding

/**
 * Shows the installed version name, read from the package manager for this app's own package.
 */
class AboutActivity : BaseBindingActivity<ActivityAboutBinding>() {
    override fun initView(bundle: Bundle?) {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        getBinding().versionText.text = packageInfo.versionName
        getBinding().homepageButton.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://profile.example/"))) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    companion object {
        const val defaultId = 0
    }
}
