/*
 * Shows each Bean's image resource on a card view in every_back_item. convert throws
 * ClassCastException for any item that is not this adapter's own Bean.
 */
package app.adapters

import com.ralbenex.commont.card.CardBottomTextImageView
import com.ralbenex.freepaint.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EveryBackgroundAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.every_back_item) {
    data class Bean(val imageId: Int)

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Bean
        holder.getView<CardBottomTextImageView>(R.id.every_background_item).setImageResource(item.imageId)
    }
}
