package com.ralbenex.freepaint.activity

import app.adapters.UriImageAdapter
import app.callbacks.ActionListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.paint.UriList
import base.BaseBindingActivity
import com.ralbenex.freepaint.R
import com.tencent.mmkv.MMKV
import app.databinding.MyPaintingBinding
import logging.DebugLog

class MyPaintingsActivity : BaseBindingActivity<MyPaintingBinding>() {
    override fun initView(bundle: Bundle?) {
        // Saved painting URIs come from the default MMKV store. Null or empty means nothing was
        // saved, and the empty view is shown.
        val savedPaintings = MMKV.defaultMMKV().decodeParcelable(UriList::class.java.name, UriList::class.java) as UriList?

        if (!savedPaintings.isNullOrEmpty()) {
            getBinding().noHaveText.visibility = View.GONE
            val uris = savedPaintings.toTypedArray()
            val recyclerView = getBinding().myRecycler
            val adapter = UriImageAdapter()
            recyclerView.adapter = adapter
            // Two-column grid with vertical orientation.
            recyclerView.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
            adapter.setOnItemClickListener(ActionListener(adapter, this, 1))
            val items = ArrayList<UriImageAdapter.Bean>()
            // Iterates in reverse so the most recently saved painting appears first.
            for (i in uris.indices.reversed()) {
                items.add(UriImageAdapter.Bean(uris[i]))
            }
            adapter.setList(items)
            DebugLog.log("test_recycle", recyclerView.width, recyclerView.height)

        } else {
            getBinding().noHaveText.visibility = View.VISIBLE
        }

        getBinding().backImage.setOnClickListener { onBackPressed() }

        getBinding().newPaintingButton.setOnClickListener {
            startActivity(Intent(this, FreePaintingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mypainting

    }

    companion object {
        const val defaultId = 0
    }
}
