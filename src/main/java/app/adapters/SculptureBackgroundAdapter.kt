/*
 * Binds each Bean's image resource into the hot_image ImageView of every_image_item. Any item
 * other than this adapter's Bean fails the cast.
 */
package app.adapters

import android.widget.ImageView
import com.ralbenex.freepaint.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SculptureBackgroundAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.every_image_item) {

    data class Bean(val imageId: Int)

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Bean
        holder.getView<ImageView>(R.id.hot_image).setImageResource(item.imageId)
    }
}
