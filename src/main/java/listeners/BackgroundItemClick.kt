/*
 * Turns a tapped position in the category row into a newly built grid fragment and passes it to
 * the activity's replaceFragment for the background container; the listener keeps no state of its
 * own between taps.
 */
package listeners

import android.view.View
import androidx.fragment.app.Fragment
import app.painting.background.GlassBackgroundFragment
import app.painting.background.GroundGlassBackgroundFragment
import app.painting.background.HairyBackgroundFragment
import app.painting.background.HotBackgroundFragment
import app.painting.background.PlasticBackgroundFragment
import app.painting.background.ScenicSpotBackgroundFragment
import app.painting.background.SculptureBackgroundFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralbenex.freepaint.R
import com.ralbenex.freepaint.activity.BackGroundActivity

/**
 * Background browser, type 0: a tap on a category shows that category's grid below the row, in
 * the order of R.array.background_pager_name.
 */
class BackgroundItemClick(private val activity: BackGroundActivity, private val type: Int) :
    OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A listener made with any other type does nothing on a tap.
        if (type != 0) {
            return
        }
        // A new fragment is built on every tap, even for the category already shown; position 6,
        // and any position past the listed ones, falls to the sculpture grid.
        val fragment: Fragment = when (position) {
            0 -> HotBackgroundFragment()
            1 -> GlassBackgroundFragment()
            2 -> GroundGlassBackgroundFragment()
            3 -> HairyBackgroundFragment()
            4 -> PlasticBackgroundFragment()
            5 -> ScenicSpotBackgroundFragment()
            else -> SculptureBackgroundFragment()
        }
        activity.replaceFragment(R.id.background_container, fragment)
    }
}
