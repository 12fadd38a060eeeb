/*
 * Shows the background_hairy resource array as a four-column grid with spacing 12, using
 * HairyBackgroundAdapter. Each resource id becomes a Bean in a list set on the adapter in one
 * call. Clicks go to a SelectionCallback given the adapter, this fragment and the number 3.
 */
package app.painting.background

import android.content.res.TypedArray
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.HairyBackgroundAdapter
import app.base.BaseBindingFragment
import app.databinding.HairyRecyclerBaseBinding
import app.decoration.GridSpacingDecoration
import com.ralbenex.freepaint.R

class HairyBackgroundFragment : BaseBindingFragment<HairyRecyclerBaseBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_hairy
    }


    companion object {
        /**
         * A fixed index of 0, kept in the companion object.
         */
        const val initialIndex = 0
    }

    override fun initView(savedInstanceState: Bundle?) {

        val recyclerView  = dataBinding.recyclerView
        val adapter = HairyBackgroundAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                12
            )
        )

        with(_mActivity.resources) {
            val typedArray: TypedArray = obtainTypedArray(R.array.background_hairy)
            val dataList: MutableList<HairyBackgroundAdapter.Bean> = mutableListOf()
            val arrayLength = typedArray.length()
            for (index in 0 until arrayLength) {
                // R.mipmap.hairy is used for any array entry that is not a resource reference.
                val resourceId = typedArray.getResourceId(index, R.mipmap.hairy)
                dataList.add(HairyBackgroundAdapter.Bean(resourceId))
            }
            adapter.setList(dataList)
            adapter.setOnItemClickListener(SelectionCallback(adapter, this@HairyBackgroundFragment,3))
            // The TypedArray is recycled after the ids are copied out, since Beans keep plain
            // ints.
            typedArray.recycle()
        }

    }
}
