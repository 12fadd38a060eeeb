/*
 * Shows the background_hot resource array as a four-column grid with spacing 12, using
 * HotBackgroundAdapter. Each resource id becomes a Bean, and the list is given to the adapter.
 * Unlike its sibling fragments, it attaches the click handler before setting the list; that
 * handler is an ActionListener built from the adapter, this fragment and the number 4.
 */
package app.painting.background

import android.content.res.TypedArray
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.HotBackgroundAdapter
import app.base.BaseBindingFragment
import app.callbacks.ActionListener
import app.databinding.HotRecyclerBaseBinding
import app.decoration.GridSpacingDecoration
import com.ralbenex.freepaint.R

class HotBackgroundFragment : BaseBindingFragment<HotRecyclerBaseBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_hot
    }


    companion object {
        /**
         * A fixed index of 0, kept in the companion object.
         */
        const val initialIndex = 0
    }

    override fun initView(savedInstanceState: Bundle?) {

        val recyclerView  = dataBinding.recyclerView
        val adapter = HotBackgroundAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                12
            )
        )

        with(_mActivity.resources) {
            val typedArray: TypedArray = obtainTypedArray(R.array.background_hot)
            val dataList: MutableList<HotBackgroundAdapter.Bean> = mutableListOf()
            val arrayLength = typedArray.length()
            for (index in 0 until arrayLength) {
                // R.mipmap.hot is used for any entry that is not a resource reference.
                val resourceId = typedArray.getResourceId(index, R.mipmap.hot)
                dataList.add(HotBackgroundAdapter.Bean(resourceId))
            }
            adapter.setOnItemClickListener(ActionListener(adapter, this@HotBackgroundFragment,4))
            adapter.setList(dataList)
            // Recycled last, once the list is built and handed over.
            typedArray.recycle()
        }

    }
}
