/*
 * Lets the user pick an eraser size with a seek bar. The label follows every progress change, but
 * the value goes to the activity-scoped PaintViewModel's eraserSize only when the drag ends, and
 * FreePaintingFragment observes it there. Example: dragging from 30 to 45 updates the label at
 * each step, and eraserSize receives 45 once, on release.
 */
package app.painting.background

import android.os.Bundle
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.databinding.BaseEraserSizeBinding
import app.paint.PaintViewModel
import logging.DebugLog
import com.ralbenex.freepaint.R

class RubberFragment : BaseBindingFragment<BaseEraserSizeBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_rubber
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The label shows 30 until the first progress change.
        var size = 30
        dataBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                size = seekBar?.progress!!
                dataBinding.sizeText.text = "$size"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Only this release callback writes to eraserSize, so observers see one value per
                // drag rather than each step.
                size = seekBar?.progress!!
                DebugLog.d("test___a", size)
                ViewModelProvider(requireActivity())[PaintViewModel::class.java].eraserSize.value = size
            }
        })
        dataBinding.sizeText.text = "$size"
    }
}
