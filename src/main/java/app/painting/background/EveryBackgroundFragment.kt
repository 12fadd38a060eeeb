package app.painting.background

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.EveryBackgroundAdapter
import app.base.BaseBindingFragment
import app.databinding.FragmentEverybackBinding
import app.decoration.GridSpacingDecoration
import app.paint.BackgroundGroups
import com.ralbenex.freepaint.R

/**
 * One background category: the images of the group at the " POSITION_KEY " argument in a grid; a
 * tap sends the image to the painting (SelectionCallback kind 1).
 */
class EveryBackgroundFragment : BaseBindingFragment<FragmentEverybackBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_everyback
    }

    override fun initView(savedInstanceState: Bundle?) {
        val position = requireArguments().getInt(" POSITION_KEY ")
        val adapter = EveryBackgroundAdapter()
        val recyclerView = dataBinding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
        recyclerView.addItemDecoration(GridSpacingDecoration(10))
        recyclerView.adapter = adapter
        adapter.setList(BackgroundGroups.groups[position].data.map { EveryBackgroundAdapter.Bean(it) })
        adapter.setOnItemClickListener(SelectionCallback(this, adapter, 1))
    }
}
