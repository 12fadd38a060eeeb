package com.ralbenex.freepaint.activity

import adapters.PaintingAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import appdata.PaintingRecords
import base.BaseActivity
import com.ralbenex.freepaint.R
import com.tencent.mmkv.MMKV
import databinding.ActivityMypaintingBinding
import helper.PaintingItemClick
import support.Helpers
import util.LogUtil

class MyPaintingsActivity : BaseActivity<ActivityMypaintingBinding>() {
    override fun initView(bundle: Bundle?) {
        // Saved painting URIs come from the default MMKV store. Null means nothing was ever saved,
        // and the empty view is shown.
        val posts = MMKV.d().c(PaintingRecords::class.java) as PaintingRecords?

        if (posts != null) {
            getBinding().emptyView.visibility = View.GONE
            val arr = Helpers.toArray(posts, arrayOf<Uri>()) as Array<Uri>
            val recyclerView = getBinding().myRecycler
            val bsAdapter = PaintingAdapter()
            recyclerView.adapter = bsAdapter
            // Two-column grid with vertical orientation (1).
            recyclerView.layoutManager = GridLayoutManager(this, 2, 1)
            bsAdapter.onItemClick = PaintingItemClick(bsAdapter, this, 1)
            val arr2 = ArrayList<PaintingAdapter.Item>()
            // Iterates in reverse so the most recently saved painting appears first.
            for (i in arr.indices.reversed()) {
                arr2.add(PaintingAdapter.Item(arr[i]))
            }
            bsAdapter.setItems(arr2)
            LogUtil.log("test_recycle", recyclerView.width, recyclerView.height)

        } else {
            getBinding().emptyView.visibility = View.VISIBLE
        }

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
