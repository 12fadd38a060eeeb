package com.ralbenex.freepaint.activity

import android.os.Bundle
import base.BaseBindingActivity
import com.ralbenex.freepaint.R
import app.databinding.PrivacyBinding
import ui.outline.LocaleChecks

class PrivacyActivity : BaseBindingActivity<PrivacyBinding>() {
    override fun initView(bundle: Bundle?) {
       getBinding().backImage.setOnClickListener { finish() }
        // The policy page is loaded with JavaScript enabled.
        getBinding().webView.settings.javaScriptEnabled = true
        // A Chinese locale gets the zh policy variant; every other locale gets the English one.
        if (LocaleChecks.anyChinese.value) {
            getBinding().webView.loadUrl("https://privacy.example/app/privacy1?name=sample-app&os=android&language=zh&channelNo=huawei")
        } else {
            getBinding().webView.loadUrl("https://privacy.example/app/privacy?name=sample-app&os=android&language=en")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }

    companion object {
        const val defaultId = 0
    }
}
