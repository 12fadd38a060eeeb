/*
 * Startup screen that branches on whether Storage.kv reports the privacy terms as agreed. If not,
 * it shows a PrivacyDialogFragment with StartDialogListener attached and does not start
 * MainActivity itself. Otherwise it opens MainActivity after 2000 ms and finishes.
 */
package com.ralbenex.freepaint.activity

import android.os.Bundle
import android.content.Intent
import app.databinding.BaseRootBinding
import app.listeners.StartDialogListener
import app.paint.Storage
import app.paint.isPrivacyAgreed
import dialogs.PrivacyDialogFragment
import com.ralbenex.freepaint.R
import base.BaseBindingActivity

class StartActivity : BaseBindingActivity<BaseRootBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        if (!Storage.kv.isPrivacyAgreed()) {
            val privacyDialogFragment = PrivacyDialogFragment()
            privacyDialogFragment.text = getString(R.string.agree_privacy)
            privacyDialogFragment.listener = StartDialogListener(this)
            privacyDialogFragment.show(supportFragmentManager, "")
        } else {
            // postDelayed on the root view runs the block on the main thread, and finish() takes
            // this screen off the back stack, so Back from MainActivity does not return here.
            binding.root.postDelayed({
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }, 2000)
        }
    }

    override fun getLayoutId() = R.layout.activity_start
}
