package app.painting.background

import android.os.Bundle
import app.base.BaseBindingFragment
import app.databinding.BaseBackgroundListBinding
import com.ralbenex.freepaint.R

/**
 * The background page: the background categories.
 */
class BackgroundFragment : BaseBindingFragment<BaseBackgroundListBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_background
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
