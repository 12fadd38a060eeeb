package com.ralbenex.freepaint.activity

import android.net.Uri
import android.os.Bundle
import base.BaseActivity
import com.ralbenex.freepaint.R
import databinding.ActivityFeedbackBinding

/**
 * Screen holding only the feedback button, laid out by activity_feedback.
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {
    override fun initView(bundle: Bundle?) {
        getBinding().feedbackButton.setOnClickListener { Uri.parse("https://forms.example/feedback") }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    companion object {
        const val defaultId = 0
    }
}
