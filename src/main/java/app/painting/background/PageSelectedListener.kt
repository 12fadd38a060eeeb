/*
 * On each page selection, this posts a ScrollToPageRunnable for that position onto the page's
 * view. If that panel's view does not exist yet, nothing is posted.
 */
package app.painting.background

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PageSelectedListener(private val fragment: FreePaintingFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val view: View? = fragment.fragments[position].view
        view?.post(ScrollToPageRunnable(fragment, position))
    }
}
