/*
 * Shows the entries of the background_glass resource array as a four-column image grid with
 * spacing 10. initView copies each resource id into an EveryImageAdapter.Bean, hands the list to
 * the adapter, and routes item clicks to a SelectionCallback. That callback gets the adapter, this
 * fragment and the number 2.
 */
package app.painting.background

import android.content.res.TypedArray
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.EveryImageAdapter
import app.base.BaseBindingFragment
import app.databinding.GlassRecyclerBaseBinding
import app.decoration.GridSpacingDecoration
import com.ralbenex.freepaint.R

class GlassBackgroundFragment : BaseBindingFragment<GlassRecyclerBaseBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_glass
    }


    companion object {
        /**
         * A fixed index of 0, kept in the companion object.
         */
        const val initialIndex = 0
    }

    override fun initView(savedInstanceState: Bundle?) {

        val recyclerView  = dataBinding.recyclerView
        val adapter = EveryImageAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                10
            )
        )

        with(_mActivity.resources) {
            val typedArray: TypedArray = obtainTypedArray(R.array.background_glass)
            val dataList: MutableList<EveryImageAdapter.Bean> = mutableListOf()
            val arrayLength = typedArray.length()
            for (index in 0 until arrayLength) {
                // R.mipmap.glass is used for any array entry that is not a resource reference.
                val resourceId = typedArray.getResourceId(index, R.mipmap.glass)
                dataList.add(EveryImageAdapter.Bean(resourceId))
            }
            adapter.setList(dataList)
            adapter.setOnItemClickListener(SelectionCallback(adapter, this@GlassBackgroundFragment, 2))
            // The ids are already copied into Beans at this point, so the TypedArray can be
            // recycled last.
            typedArray.recycle()
        }

    }
}
