/*
 * Reads the colour array resource into adapter items, lays them out six to a row, and passes each
 * tap to SelectionCallback with kind 0.
 */
package app.painting.background

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.ColorAdapter
import app.base.BaseBindingFragment
import app.databinding.FragmentColorBinding
import com.ralbenex.freepaint.R

/**
 * The colour page: the colour list; a tap sets the brush colour (SelectionCallback kind 0).
 */
class ColorFragment : BaseBindingFragment<FragmentColorBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_color
    }

    override fun initView(savedInstanceState: Bundle?) {
        val colors = resources.obtainTypedArray(R.array.paint_colors)
        val items = ArrayList<ColorAdapter.Bean>()
        for (i in 0 until colors.length()) {
            items.add(ColorAdapter.Bean(colors.getColor(i, 0)))
        }
        // The typed array is released only after every colour has been copied into items, since it
        // can no longer be read once recycled.
        colors.recycle()
        val adapter = ColorAdapter()
        adapter.setList(items)
        adapter.setOnItemClickListener(SelectionCallback(adapter, this, 0))
        dataBinding.recyclerView.layoutManager = GridLayoutManager(_mActivity, 6)
        dataBinding.recyclerView.adapter = adapter
    }
}
