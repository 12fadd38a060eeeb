package com.ralbenex.freepaint.activity

import app.adapters.UriImageAdapter as PaintingAdapter
import app.callbacks.ActionListener as PaintingItemClick
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.paint.UriList as PaintingRecords
import base.BaseBindingActivity as BaseActivity
import com.ralbenex.freepaint.R
import com.tencent.mmkv.MMKV
import app.databinding.MyPaintingBinding as ActivityMypaintingBinding
import logging.DebugLog as LogUtil

class MyPaintingsActivity : BaseActivity<ActivityMypaintingBinding>() {
    override fun initView(bundle: Bundle?) {
        // Saved painting URIs come from the default MMKV store. Null or empty means nothing was
        // saved, and the empty view is shown.
        val posts = MMKV.defaultMMKV().decodeParcelable(PaintingRecords::class.java.name, PaintingRecords::class.java) as PaintingRecords?

        if (!posts.isNullOrEmpty()) {
            getBinding().noHaveText.visibility = View.GONE
            val arr = posts.toTypedArray() as Array<Uri>
            val recyclerView = getBinding().myRecycler
            val bsAdapter = PaintingAdapter()
            recyclerView.adapter = bsAdapter
            // Two-column grid with vertical orientation (1).
            recyclerView.layoutManager = GridLayoutManager(this, 2, 1, false)
            bsAdapter.setOnItemClickListener(PaintingItemClick(bsAdapter, this, 1))
            val arr2 = ArrayList<PaintingAdapter.Bean>()
            // Iterates in reverse so the most recently saved painting appears first.
            for (i in arr.indices.reversed()) {
                arr2.add(PaintingAdapter.Bean(arr[i]))
            }
            bsAdapter.setList(arr2)
            LogUtil.log("test_recycle", recyclerView.width, recyclerView.height)

        } else {
            getBinding().noHaveText.visibility = View.VISIBLE
        }

        getBinding().backImage.setOnClickListener { onBackPressed() }

        getBinding().newPaintingButton.setOnClickListener {
            startActivity(Intent(Intent(this, FreePaintingActivity::class.java)))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mypainting

    }

    companion object {
        const val defaultId = 0
    }
}
