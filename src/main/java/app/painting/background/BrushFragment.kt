package app.painting.background

import android.graphics.Color
import android.os.Bundle
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BrushAdapter
import app.adapters.BrushPainterAdapter
import app.base.BaseBindingFragment
import app.callbacks.CallbackHandler
import app.databinding.BaseBrushPanelBinding
import app.paint.PaintViewModel
import com.ralbenex.freepaint.R

/**
 * The brush page: brush styles, image brushes and their sizes.
 */
class BrushFragment : BaseBindingFragment<BaseBrushPanelBinding>() {

    /** The image brushes; a tap selects one (CallbackHandler, default kind). */
    @JvmField
    val painterAdapter = BrushPainterAdapter()

    override fun getLayoutId(): Int {
        return R.layout.brush_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(requireActivity())[PaintViewModel::class.java]
        // The list position is the style type that PaintStyleObserver kind 1 applies.
        val brushAdapter = BrushAdapter()
        brushAdapter.setList(arrayListOf(
            BrushAdapter.Bean(R.drawable.ic_brush_unselect, R.string.brush_style_default),
            BrushAdapter.Bean(R.drawable.ic_brush_unselect, R.string.brush_style_pencil),
            BrushAdapter.Bean(R.drawable.ic_brush_unselect, R.string.brush_style_spray),
            BrushAdapter.Bean(R.drawable.ic_brush_unselect, R.string.brush_style_glow),
            BrushAdapter.Bean(R.drawable.ic_brush_unselect, R.string.brush_style_square),
            BrushAdapter.Bean(R.drawable.ic_brush_unselect, R.string.brush_style_gradient),
        ))
        brushAdapter.setOnItemClickListener { _, _, position ->
            val oldPosition = brushAdapter.selectedPosition
            brushAdapter.selectedPosition = position
            brushAdapter.notifyItemChanged(oldPosition)
            brushAdapter.notifyItemChanged(position)
            viewModel.strokeStyle.value = position
        }
        // As on the background page: without the cache, styles measured in a shorter pager (after
        // Shape) are measured again at full height.
        dataBinding.brushRecycler.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false)
            .apply { isMeasurementCacheEnabled = false }
        dataBinding.brushRecycler.adapter = brushAdapter

        painterAdapter.setList(arrayListOf(
            BrushPainterAdapter.Bean(R.drawable.brush_image_1, Color.WHITE),
            BrushPainterAdapter.Bean(R.drawable.brush_image_2, Color.WHITE),
            BrushPainterAdapter.Bean(R.drawable.brush_image_3, Color.WHITE),
            BrushPainterAdapter.Bean(R.drawable.brush_image_4, Color.WHITE),
        ))
        painterAdapter.setOnItemClickListener(CallbackHandler(this, 0))
        dataBinding.patternRecycler.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false)
        dataBinding.patternRecycler.adapter = painterAdapter

        publishOnRelease(dataBinding.brushSeekBar, viewModel.brushSize)
        publishOnRelease(dataBinding.imageSeekBar, viewModel.imageSize)
    }

    /**
     * The bar starts at the size in use; like the eraser's, it publishes one value when the touch
     * ends.
     */
    private fun publishOnRelease(seekBar: SeekBar, size: MutableLiveData<Int>) {
        seekBar.progress = size.value!!
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                size.value = seekBar?.progress!!
            }
        })
    }
}
