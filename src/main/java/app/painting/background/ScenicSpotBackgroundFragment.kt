/*
 * Shows the background_scenic_spot resource array as a four-column grid with spacing 12, using
 * ScenicSpotBackgroundAdapter. Each entry's resource id is wrapped in a Bean and set on the
 * adapter as one list. Item clicks go to an ActionListener given the adapter, this fragment and
 * the number 5.
 */
package app.painting.background

import android.content.res.TypedArray
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.ScenicSpotBackgroundAdapter
import app.base.BaseBindingFragment
import app.callbacks.ActionListener
import app.databinding.BaseScenicListBinding
import app.decoration.GridSpacingDecoration
import com.ralbenex.freepaint.R

class ScenicSpotBackgroundFragment : BaseBindingFragment<BaseScenicListBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_scenispot
    }


    companion object {
        /**
         * A fixed index of 0, kept in the companion object.
         */
        const val initialIndex = 0
    }

    override fun initView(savedInstanceState: Bundle?) {

        val recyclerView  = dataBinding.recyclerView
        val adapter = ScenicSpotBackgroundAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                12
            )
        )

        with(_mActivity.resources) {
            val typedArray: TypedArray = obtainTypedArray(R.array.background_scenic_spot)
            val dataList: MutableList<ScenicSpotBackgroundAdapter.Bean> = mutableListOf()
            val arrayLength = typedArray.length()
            for (index in 0 until arrayLength) {
                // R.mipmap.hot is used for any entry that is not a resource reference.
                val resourceId = typedArray.getResourceId(index, R.mipmap.hot)
                dataList.add(ScenicSpotBackgroundAdapter.Bean(resourceId))
            }
            adapter.setList(dataList)
            adapter.setOnItemClickListener(ActionListener(adapter, this@ScenicSpotBackgroundFragment,5))
            // The TypedArray is recycled after every id has been copied into dataList.
            typedArray.recycle()
        }

    }
}
