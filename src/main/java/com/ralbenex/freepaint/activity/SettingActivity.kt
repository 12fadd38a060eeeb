package com.ralbenex.freepaint.activity

import android.os.Bundle
import app.databinding.MultiLayoutBaseBinding
import app.listeners.SettingClickListener
import app.listeners.SettingViewClickListener
import com.ralbenex.freepaint.R
import base.BaseBindingActivity

class SettingActivity : BaseBindingActivity<MultiLayoutBaseBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Both listener classes take indices 0 to 2, one each. Apart from this activity, the index
        // is the only thing a listener gets.
        binding.imageView.setOnClickListener(SettingClickListener(this, 0))
        binding.layoutTwo.setOnClickListener(SettingViewClickListener(this, 0))
        binding.layoutThree.setOnClickListener(SettingClickListener(this, 1))
        binding.layoutFive.setOnClickListener(SettingViewClickListener(this, 1))
        binding.layoutFour.setOnClickListener(SettingClickListener(this, 2))
        binding.layoutOne.setOnClickListener(SettingViewClickListener(this, 2))
    }

    override fun getLayoutId() = R.layout.activity_setting
}
