package app.painting.background

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BackgroundPagerAdapter
import app.base.BaseBindingFragment
import app.callbacks.CallbackHandler
import app.databinding.BaseBackgroundListBinding
import app.paint.BackgroundGroups
import com.ralbenex.freepaint.R

/**
 * The background page: the background categories, each shown by its first image and the string
 * its group is named after; a tap opens the category (CallbackHandler kind 2).
 */
class BackgroundFragment : BaseBindingFragment<BaseBackgroundListBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_background
    }

    override fun initView(savedInstanceState: Bundle?) {
        val adapter = BackgroundPagerAdapter()
        adapter.setList(BackgroundGroups.groups.map {
            BackgroundPagerAdapter.Bean(it.data[0], resources.getIdentifier(it.name, "string", _mActivity.packageName))
        })
        adapter.setOnItemClickListener(CallbackHandler(this, 2))
        // The pager takes this page's measured height; the cache would keep captions measured in a
        // shorter pager (another tool's page) at no height.
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false)
            .apply { isMeasurementCacheEnabled = false }
        dataBinding.recyclerView.adapter = adapter
    }
}
