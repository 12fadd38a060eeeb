/*
 * Shows the user agreement in a WebView with JavaScript enabled, choosing the page by
 * LocaleChecks.isSimplifiedChinese. The back button gets UserAgreeClickListener with this activity
 * and index 3.
 */
package com.ralbenex.freepaint.activity

import android.os.Bundle
import app.databinding.BaseWebViewBinding
import app.listeners.UserAgreeClickListener
import com.ralbenex.freepaint.R
import base.BaseBindingActivity
import ui.outline.LocaleChecks

class UserAgreeActivity : BaseBindingActivity<BaseWebViewBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.back.setOnClickListener(UserAgreeClickListener(this, 3))
        binding.webView.settings.javaScriptEnabled = true
        // The two addresses differ only in the language query value: zh for simplified Chinese and
        // en for every other locale.
        if (LocaleChecks.isSimplifiedChinese) {
            binding.webView.loadUrl("https://privacy.vendor.example/app/userAgreement?name=sample-paint&os=android&language=zh")
        } else {
            binding.webView.loadUrl("https://privacy.vendor.example/app/userAgreement?name=sample-paint&os=android&language=en")
        }
    }

    override fun getLayoutId() = R.layout.activity_useragree
}
