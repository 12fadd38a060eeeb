package app.painting.background

import android.os.Bundle
import app.adapters.BrushPainterAdapter
import app.base.BaseBindingFragment
import app.databinding.BaseBrushPanelBinding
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
    }
}
