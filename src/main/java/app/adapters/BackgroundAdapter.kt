/*
 * Binds background choices into a list, one row per Bean, showing the bean's name string and image
 * resource on a card view. It always hides the isVip marker.
 */
package app.adapters

import android.view.View
import com.ralbenex.commont.card.CardBottomTextImageView
import com.ralbenex.freepaint.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BackgroundAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.background_item) {

    data class Bean(val imageId: Int, val nameId: Int)

    override fun convert(holder: BaseViewHolder, item: Any) {
        /**
         * Any item that is not this adapter's Bean makes this cast throw ClassCastException.
         */
        item as Bean

        holder.getView<View>(R.id.isVip).apply {
            holder.layoutPosition
            visibility = View.GONE
        }

        holder.getView<CardBottomTextImageView>(R.id.recyclerview_background_item).apply {
            setBottomText(item.nameId)
            setImageResource(item.imageId)
        }
    }
}
