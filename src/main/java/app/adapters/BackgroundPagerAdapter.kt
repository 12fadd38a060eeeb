/*
 * Shows each Bean as an image resource and a name string resource in the pager item layout. Items
 * of any other type fail the cast in convert.
 */
package app.adapters

import android.widget.ImageView
import android.widget.TextView
import com.ralbenex.freepaint.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BackgroundPagerAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.background_pager_item) {
    data class Bean(val imageId: Int, val nameId: Int)
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Bean
        holder.getView<ImageView>(R.id.back_ground_log).setImageResource(item.imageId)
        holder.getView<TextView>(R.id.back_ground_name).setText(item.nameId)
    }

}
