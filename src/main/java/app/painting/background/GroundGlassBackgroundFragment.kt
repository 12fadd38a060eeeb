/*
 * Shows the background_ground_glass resource array as a four-column grid with spacing 12, using
 * GroundGlassBackgroundAdapter. Each entry's resource id is wrapped in a Bean and passed to the
 * adapter in one list. Item clicks go to an ActionListener built from the adapter, this fragment
 * and the number 3.
 */
package app.painting.background

import android.content.res.TypedArray
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.GroundGlassBackgroundAdapter
import app.base.BaseBindingFragment
import app.callbacks.ActionListener
import app.databinding.BaseGroundGlassBinding
import app.decoration.GridSpacingDecoration
import com.ralbenex.freepaint.R

class GroundGlassBackgroundFragment : BaseBindingFragment<BaseGroundGlassBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.ground_layout
    }


    companion object {
        /**
         * A fixed index of 0, kept in the companion object.
         */
        const val initialIndex = 0
    }

    override fun initView(savedInstanceState: Bundle?) {

        val recyclerView  = dataBinding.recyclerView
        val adapter = GroundGlassBackgroundAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                12
            )
        )

        with(_mActivity.resources) {
            val typedArray: TypedArray = obtainTypedArray(R.array.background_ground_glass)
            val dataList: MutableList<GroundGlassBackgroundAdapter.Bean> = mutableListOf()
            val arrayLength = typedArray.length()
            for (index in 0 until arrayLength) {
                // R.drawable.ground_glass_1 stands in for any entry that is not a resource
                // reference.
                val resourceId = typedArray.getResourceId(index, R.drawable.ground_glass_1)
                dataList.add(GroundGlassBackgroundAdapter.Bean(resourceId))
            }
            adapter.setList(dataList)
            adapter.setOnItemClickListener(ActionListener(adapter, this@GroundGlassBackgroundFragment,3))
            // The TypedArray is recycled only after every id has been read into dataList.
            typedArray.recycle()
        }

    }
}
