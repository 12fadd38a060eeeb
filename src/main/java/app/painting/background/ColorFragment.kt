package app.painting.background

import android.os.Bundle
import app.base.BaseBindingFragment
import app.databinding.FragmentColorBinding
import com.ralbenex.freepaint.R

/**
 * The colour page: the colour list.
 */
class ColorFragment : BaseBindingFragment<FragmentColorBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_color
    }

    companion object {
        const val initialIndex = 0
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
