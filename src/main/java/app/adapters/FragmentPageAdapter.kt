/*
 * Feeds a ViewPager2 from a fixed list of fragments. The list size is the page count, and
 * createFragment returns the list entry at each position.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentPageAdapter(fg: Fragment, var fragments: ArrayList<Fragment>) :
    FragmentStateAdapter(fg) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
