package com.ralbenex.freepaint.activity

import android.content.Intent
import app.adapters.BackgroundAdapter
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseBindingActivity
import com.ralbenex.freepaint.R
import app.databinding.ActivityBackgroundBinding
import app.decoration.GridSpacingDecoration
import listeners.BackgroundItemClick

class BackGroundActivity : BaseBindingActivity<ActivityBackgroundBinding>() {
    override fun initView(bundle: Bundle?) {
        val recyclerView = getBinding().backGroundRecyclerview
        val bgAdapter = BackgroundAdapter()
        bgAdapter.setOnItemClickListener(BackgroundItemClick(this, 0))
        recyclerView.adapter = bgAdapter
        // Grid with span count 1 and horizontal orientation, giving a single scrolling row.
        recyclerView.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(GridSpacingDecoration(8))
        // names and images are parallel arrays read by index. The names length drives the loop,
        // and missing entries fall back to the hot image and string.
        val names = resources.obtainTypedArray(R.array.background_pager_name)
        val images = resources.obtainTypedArray(R.array.background_pager_image)
        val items = ArrayList<BackgroundAdapter.Bean>()
        for (i in 0 until names.length()) {
            items.add(
                BackgroundAdapter.Bean(
                    images.getResourceId(
                        i,
                        R.mipmap.hot
                    ), names.getResourceId(i, R.string.hot)
                )
            )
        }
        bgAdapter.setList(items)
        // Typed arrays are recycled only after every item has been built from them.
        names.recycle()
        images.recycle()
        getBinding().infoButton.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://mbd.baidu.com/newspage/data/landingsuper?context={\"nid\":\"news_8038226975997263405\"}&n_type=0&p_from=1"))) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_background
    }

    companion object {
        const val defaultId = 0
    }
}
