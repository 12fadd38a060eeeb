/*
 * Binds six rows of the setting screen to click handlers, each built with this activity and an
 * index. settingBack, privacy and systemSetting get SettingClickListener with indices 0, 1 and 2.
 * feedback, userAgreement and about get SettingViewClickListener with the same three indices.
 */
package com.ralbenex.freepaint.activity

import android.os.Bundle
import app.databinding.MultiLayoutBaseBinding
import app.listeners.SettingClickListener
import app.listeners.SettingViewClickListener
import com.ralbenex.freepaint.R
import base.BaseBindingActivity

class SettingActivity : BaseBindingActivity<MultiLayoutBaseBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.settingBack.setOnClickListener(SettingClickListener(this, 0))
        binding.feedback.setOnClickListener(SettingViewClickListener(this, 0))
        binding.privacy.setOnClickListener(SettingClickListener(this, 1))
        binding.userAgreement.setOnClickListener(SettingViewClickListener(this, 1))
        binding.systemSetting.setOnClickListener(SettingClickListener(this, 2))
        binding.about.setOnClickListener(SettingViewClickListener(this, 2))
    }

    override fun getLayoutId() = R.layout.activity_setting
}
