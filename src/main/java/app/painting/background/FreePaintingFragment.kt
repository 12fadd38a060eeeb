/*
 * Drives the free painting screen: a painting view, with a ViewPager2 of five tool panels (brush,
 * colour, eraser, shape, background) shown under a row of tool buttons. Each tool click goes to
 * onClick, which keeps at most one button selected, switches the pager page and puts the painting
 * view into the matching mode; clicking the selected button again hides the pager. Paint settings
 * reach the painting view through observers on the activity-scoped PaintViewModel, which initView
 * registers. A back press asks through a dialog before clearing the drawing and finishing the
 * activity.
 */
package app.painting.background

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapters.FragmentPageAdapter
import app.base.BaseBindingFragment
import app.databinding.FreePaintingBinding
import app.dialog.ConfirmDialogFragment
import app.paint.PaintViewModel
import logging.DebugLog
import com.ralbenex.commont.widget.SuperTextView
import com.ralbenex.freepaint.R

class FreePaintingFragment : BaseBindingFragment<FreePaintingBinding>(), View.OnClickListener {

    /**
     * The tool button shown as selected, whose panel is open. It is null when no panel is showing,
     * which happens at start and after the selected button is tapped a second time.
     */
    private var selectedButton: SuperTextView? = null

    /**
     * Tool panels in pager order. The page callbacks index it by page position, and the
     * setCurrentItem indices 0 to 4 in onClick assume this order, so adding or reordering panels
     * means updating both places.
     */
    lateinit var fragments: ArrayList<Fragment>

    private lateinit var viewPager2Adapter: FragmentPageAdapter


    /**
     * Posting a LayoutRunnable onto the target view delays the work until that view's pending
     * layout has run. A null view does nothing.
     */
    fun scrollToView(targetView: View?, viewPager2: ViewPager2) {
        targetView?.post(LayoutRunnable(targetView, viewPager2))
    }

    /**
     * Exposed as a plain JVM field, with a starting value of 50.
     */
    @JvmField
    var brushImageSize = 50

    /**
     * Builds a fresh confirm dialog on every call and shows it in the child fragment manager with
     * an empty tag. Only the confirm path clears the drawing and finishes the activity; cancel
     * just closes the dialog.
     */
    fun showExitDialog() {
        val confirmDialogFragment = ConfirmDialogFragment()
        confirmDialogFragment.message = getString(R.string.whether_to_exit)
        confirmDialogFragment.listener = object : ConfirmDialogFragment.ConfirmDialogListener {
            override fun onCancel(dialogFragment: ConfirmDialogFragment) {
                dialogFragment.dismissDialog(cancel = false, remove = false)
            }

            override fun onConfirm(dialogFragment: ConfirmDialogFragment) {
                dataBinding.paintingView.clearDrawing()

                // The drawing is cleared before the host activity is finished, and the dialog is
                // dismissed last.
                _mActivity.finish()

                dialogFragment.dismissDialog(cancel = false, remove = false)
            }
        }
        confirmDialogFragment.show(childFragmentManager, "")

    }

    /**
     * Only the pair of request code 500 and result code 1 clears the drawing and finishes the
     * activity. Every other result reaches only the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 500 && resultCode == 1) {
            dataBinding.paintingView.clearDrawing()
            _mActivity.finish()
        }
    }


    @SuppressLint("MissingInflatedId")
    override fun initView(savedInstanceState: Bundle?) {
        // The paint is reset before any observer below can apply stored settings to it.
        dataBinding.paintingView.resetPaint()
        // This callback reads fragments only when a page is selected, so registering it before the
        // list exists works once the adapter below is attached.
        dataBinding.fragmentView.registerOnPageChangeCallback(PageSelectedListener(this@FreePaintingFragment))
        fragments = ArrayList()
        fragments.add(BrushFragment())
        fragments.add(ColorFragment())
        fragments.add(RubberFragment())
        fragments.add(ShapeFragment())
        fragments.add(BackgroundFragment())
        viewPager2Adapter = FragmentPageAdapter(this, fragments)
        dataBinding.fragmentView.adapter = viewPager2Adapter
        // Swiping is switched off, so the page changes only through setCurrentItem from the tool
        // buttons.
        dataBinding.fragmentView.isUserInputEnabled = false

        dataBinding.fragmentView.registerOnPageChangeCallback(PageScrollListener(this@FreePaintingFragment))
        // PagerLayoutListener is called on every global layout pass of the pager's view tree, not
        // just once.
        dataBinding.fragmentView.viewTreeObserver.addOnGlobalLayoutListener(
            PagerLayoutListener(
                this@FreePaintingFragment
            ))
        // The first, third and fifth toolbar views share ToolbarClickListener and differ only by
        // the number 0, 1 or 2. The second and fourth use ActionClickListener with 0 or 1.
        dataBinding.toolbar.first.setOnClickListener(ToolbarClickListener(this@FreePaintingFragment, 0))

        dataBinding.toolbar.second.setOnClickListener(ActionClickListener(this@FreePaintingFragment, 0))

        dataBinding.toolbar.third.setOnClickListener(ToolbarClickListener(this@FreePaintingFragment, 1))

        dataBinding.toolbar.fourth.setOnClickListener(ActionClickListener(this@FreePaintingFragment, 1))

        dataBinding.toolbar.fifth.setOnClickListener(ToolbarClickListener(this@FreePaintingFragment, 2))

        // All the ViewModel observers here are tied to the activity's lifecycle, not the fragment
        // view's. Each initView call therefore adds new observers that last as long as the
        // activity does.
        ViewModelProvider(_mActivity)[PaintViewModel::class.java].selectedBackground.observe(
            _mActivity,
            PaintStyleObserver(this@FreePaintingFragment, 0)
        )

        // This is null when there are no arguments or the "posUri" key is absent, and in that case
        // the background is left unchanged.
        val posUri: Uri? = arguments?.getParcelable("posUri")


        // This logs the value even when it is null; the second log below runs only when a Uri is
        // present.
        DebugLog.d("test_pos", posUri)
        if (posUri != null) {
            DebugLog.d("test_pos", posUri)
            dataBinding.paintingView.setBackground(posUri)
        }
        // A background picked in the browser comes as a drawable id under "POS"; like one picked
        // on this screen, it travels as selectedBackground.
        val pos = arguments?.getInt("POS") ?: 0
        // getInt returns 0 for a missing key, so 0 is taken to mean "no background passed".
        if (pos != 0) {
            ViewModelProvider(_mActivity)[PaintViewModel::class.java].selectedBackground.value = pos
        }

        // Colour and image size share PaintSettingsObserver, told apart by 0 and 1. Brush size
        // later uses the same class with 2.
        ViewModelProvider(_mActivity)[PaintViewModel::class.java].color.observe(
            _mActivity,
            PaintSettingsObserver(this@FreePaintingFragment, 0)
        )
        // Stroke style and selected image use PaintStyleObserver with 1 and 2. Background uses it
        // with 0 and eraser size with 3.
        ViewModelProvider(_mActivity)[PaintViewModel::class.java].strokeStyle.observe(
            _mActivity,
            PaintStyleObserver(this@FreePaintingFragment, 1)
        )
        ViewModelProvider(_mActivity)[PaintViewModel::class.java].imageSize.observe(
            _mActivity,
            PaintSettingsObserver(this@FreePaintingFragment, 1)
        )
        ViewModelProvider(_mActivity)[PaintViewModel::class.java].selectedImage.observe(
            _mActivity,
            PaintStyleObserver(this@FreePaintingFragment, 2)
        )


        // All five tool buttons share this fragment's onClick, which tells them apart by view id.
        dataBinding.brushButton.setOnClickListener(this)
        dataBinding.colorButton.setOnClickListener(this)
        dataBinding.rubberButton.setOnClickListener(this)
        dataBinding.shapeButton.setOnClickListener(this)
        dataBinding.backgroundButton.setOnClickListener(this)

    }


    /**
     * Returning true consumes the back press, so leaving the screen depends entirely on the
     * dialog's confirm button.
     */
    override fun onBackPressed(): Boolean {
        showExitDialog()
        return true
    }


    /**
     * Example: with the brush button selected, tapping colour deselects brush, selects colour,
     * shows page 1 and stores colour as selectedButton. Tapping colour again toggles it off, hides
     * the pager and clears selectedButton without reaching the when block. A view that is not a
     * SuperTextView skips the selection bookkeeping, but it still runs its branch.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // 创建一个布尔变量，用于存储当前被单击的按钮是否是 SuperTextView 类型
        val isSuperTextView = v is SuperTextView

        // 如果 v 是 SuperTextView 类型，则先将当前被单击的按钮设为选中或未选中状态
        if (isSuperTextView) {
            val superTextView = v as SuperTextView
            val viewId = superTextView.id
            // 如果当前被单击的按钮已经选中，则取消选中状态
            if (selectedButton != null && viewId == selectedButton!!.id) {
                // This same-button path returns early, so neither the page nor the painting mode
                // changes when a panel is closed.
                superTextView.toggleSelected()
                // toggle fragment visibility
                dataBinding.fragmentView.visibility = View.GONE
                // 清空之前选中的按钮
                selectedButton = null
                return
            }

            // 如果之前已经选中了一个按钮，则将之前选中的按钮设为未选中状态
            if (selectedButton != null) {
                // The previous button is toggled off before the new one is toggled on in the when
                // block, so two buttons are never shown as selected at once.
                selectedButton!!.toggleSelected()
            }
        }

        // 根据被单击的按钮执行相应的操作，并将被单击的按钮设为选中状态
        when (v.id) {
            R.id.free_brush -> {
                dataBinding.brushButton.toggleSelected()
                // One observer at a time; observing anew hands it the current size.
                ViewModelProvider(_mActivity)[PaintViewModel::class.java].brushSize.removeObservers(_mActivity)
                ViewModelProvider(_mActivity)[PaintViewModel::class.java].brushSize.observe(
                    _mActivity,
                    PaintSettingsObserver(this@FreePaintingFragment, 2)
                )
                // The paint is reset after the brush-size observer is added back, and before the
                // brush panel is shown.
                dataBinding.paintingView.resetPaint()
                dataBinding.fragmentView.setCurrentItem(0, false)
                // toggle fragment visibility
                dataBinding.fragmentView.visibility = View.VISIBLE
            }

            R.id.free_color -> {
                dataBinding.colorButton.toggleSelected()
                // Choosing the colour panel calls resumePaintSettings instead of resetting the
                // paint.
                dataBinding.paintingView.resumePaintSettings()
                dataBinding.fragmentView.setCurrentItem(1, false)
                // toggle fragment visibility
                dataBinding.fragmentView.visibility = View.VISIBLE
            }

            R.id.free_rubber -> {
                // The eraser is switched on before resetEraser, and before the eraser-size
                // observer reapplies the stored size.
                dataBinding.paintingView.eraserEnabled = true
                dataBinding.paintingView.resetEraser()
                dataBinding.rubberButton.toggleSelected()
                dataBinding.fragmentView.rootView.requestLayout()
                // Observing anew applies the current eraser size again, after a colour has reset the
                // width.
                ViewModelProvider(_mActivity)[PaintViewModel::class.java].eraserSize.removeObservers(_mActivity)
                ViewModelProvider(_mActivity)[PaintViewModel::class.java].eraserSize.observe(
                    _mActivity,
                    PaintStyleObserver(this@FreePaintingFragment, 3)
                )
                dataBinding.fragmentView.rootView.requestLayout()
                dataBinding.fragmentView.setCurrentItem(2, false)
                // toggle fragment visibility
                dataBinding.fragmentView.visibility = View.VISIBLE
            }

            R.id.free_shape -> {
                dataBinding.shapeButton.toggleSelected()
                // Choosing the shape panel switches the painting view to shape mode as well as
                // changing the page.
                dataBinding.paintingView.switchToShapeMode()
                dataBinding.fragmentView.rootView.requestLayout()
                dataBinding.fragmentView.setCurrentItem(3, false)
                // toggle fragment visibility
                dataBinding.fragmentView.visibility = View.VISIBLE
            }

            R.id.free_background -> {
                dataBinding.backgroundButton.toggleSelected()
                dataBinding.fragmentView.rootView.requestLayout()
                dataBinding.fragmentView.setCurrentItem(4, false)
                // toggle fragment visibility
                dataBinding.fragmentView.visibility = View.VISIBLE
            }
        }

        // 将当前被单击的按钮设为选中状态
        if (isSuperTextView) {
            // The clicked view is stored only after its branch has toggled it on, so the next
            // click can tell whether the same button was tapped again.
            selectedButton = v as SuperTextView
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_free_painting
    }

}
