package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The fragments' base: inflates and binds the layout of getLayoutId(), then calls initView once
 * the view exists.
 */
abstract class BaseBindingFragment<B : ViewDataBinding> : Fragment() {

    lateinit var dataBinding: B

    /** The activity this fragment is attached to. */
    lateinit var _mActivity: FragmentActivity

    fun getBinding(): B = dataBinding

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /** Back, passed on by the host activity: true when the fragment took it. */
    open fun onBackPressed(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _mActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }
}
