package com.ralbenex.freepaint.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import base.BaseBindingActivity
import com.ralbenex.freepaint.R
import app.databinding.ContactBinding

/**
 * Screen holding only the feedback button, laid out by activity_feedback.
 */
class FeedbackActivity : BaseBindingActivity<ContactBinding>() {
    override fun initView(bundle: Bundle?) {
        getBinding().ibtContact.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.example/feedback"))) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    companion object {
        const val defaultId = 0
    }
}
