/*
 * Wires the two shape icons to the painting view owned by the parent FreePaintingFragment: both
 * switch that view into shape mode, and the straight-line icon also sets its lineMode.
 */
package app.painting.background

import android.os.Bundle
import app.base.BaseBindingFragment
import app.databinding.BaseShapeBinding
import com.ralbenex.freepaint.R

/**
 * The shape page: oval and straight line.
 */
class ShapeFragment : BaseBindingFragment<BaseShapeBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_shape
    }

    override fun initView(savedInstanceState: Bundle?) {
        // requireParentFragment throws unless this page sits inside a fragment, and the cast fails
        // unless that parent is a FreePaintingFragment.
        val paintingView = (requireParentFragment() as FreePaintingFragment).dataBinding.paintingView
        dataBinding.circularImage.setOnClickListener { paintingView.switchToShapeMode() }
        dataBinding.straightLineImage.setOnClickListener {
            paintingView.switchToShapeMode()
            paintingView.lineMode = true
        }
    }
}
