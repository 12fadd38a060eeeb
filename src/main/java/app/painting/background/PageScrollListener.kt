/*
 * On each page selection, this looks up the view of the panel at that position and passes it to
 * the fragment's scrollToView along with the pager.
 */
package app.painting.background

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PageScrollListener(private val fragment: FreePaintingFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val view: View? = fragment.fragments[position].view
        fragment.scrollToView(view, fragment.dataBinding.fragmentView)
    }
}
