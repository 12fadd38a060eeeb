/*
 * Shows the background_sculpture resource array as a four-column grid with spacing 12, using
 * SculptureBackgroundAdapter. Each resource id is wrapped in a Bean, and the full list is set on
 * the adapter at once. Item clicks go to a SelectionCallback with the adapter, this fragment and
 * the number 5.
 */
package app.painting.background

import android.content.res.TypedArray
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.SculptureBackgroundAdapter
import app.base.BaseBindingFragment
import app.databinding.BaseSculptureListBinding
import app.decoration.GridSpacingDecoration
import com.ralbenex.freepaint.R

class SculptureBackgroundFragment : BaseBindingFragment<BaseSculptureListBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_sculpture
    }


    companion object {
        /**
         * A fixed index of 0, kept in the companion object.
         */
        const val initialIndex = 0
    }

    override fun initView(savedInstanceState: Bundle?) {

        val recyclerView  = dataBinding.recyclerView
        val adapter = SculptureBackgroundAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                12
            )
        )

        with(_mActivity.resources) {
            val typedArray: TypedArray = obtainTypedArray(R.array.background_sculpture)
            val dataList: MutableList<SculptureBackgroundAdapter.Bean> = mutableListOf()
            val arrayLength = typedArray.length()
            for (index in 0 until arrayLength) {
                // R.mipmap._sculpture is used for any entry that is not a resource reference.
                val resourceId = typedArray.getResourceId(index, R.mipmap._sculpture)
                dataList.add(SculptureBackgroundAdapter.Bean(resourceId))
            }
            adapter.setList(dataList)
            adapter.setOnItemClickListener(SelectionCallback(adapter, this@SculptureBackgroundFragment,5))
            // The TypedArray is recycled last, once the ids live in the Beans.
            typedArray.recycle()
        }

    }
}
