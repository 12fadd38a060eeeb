/*
 * Lists brush choices, drawing each Bean as a text view with a name and a top drawable. The row at
 * selectedPosition gets the chosen background, and every other row gets the plain brush
 * background. Both convert overloads do the same full bind. For a new selectedPosition to show,
 * the rows that gained or lost it must be rebound.
 */
package app.adapters

import androidx.core.content.ContextCompat
import com.ralbenex.commont.widget.SuperTextView
import com.ralbenex.freepaint.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import logging.DebugLog

class BrushAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.brush_item) {
    data class Bean(val imageId: Int, val nameId: Int)
    /**
     * This is compared with holder.adapterPosition, so it holds an adapter position, not an item
     * id. The default -1 matches no row, so nothing starts highlighted.
     */
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Bean

        // Each branch sets the background, so a recycled view never keeps the highlight of the row
        // it showed before.
        if(selectedPosition==holder.adapterPosition){
            holder.getView<SuperTextView>(R.id.brush_every_item).apply {
                background = ContextCompat.getDrawable(this@BrushAdapter.context,R.drawable.choose_item_background)
                setText(item.nameId)
                setTopDrawable(item.imageId)
            }.run {
                // Logs the view's compound drawables right after setTopDrawable. The other branch
                // does the same.
                DebugLog.log("test_",compoundDrawables)
            }

        }else{
            holder.getView<SuperTextView>(R.id.brush_every_item).apply {
                background = ContextCompat.getDrawable(this@BrushAdapter.context,R.drawable.brush_item_background)
                setText(item.nameId)
                setTopDrawable(item.imageId)
            }.run {
                DebugLog.log("test_",compoundDrawables)
            }
        }


    }

    /**
     * The payloads list is never read, so any partial update with a payload leads to the same full
     * rebind as convert(holder, item).
     */
    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        item as Bean

        if(selectedPosition==holder.adapterPosition){
            holder.getView<SuperTextView>(R.id.brush_every_item).apply {
                background = ContextCompat.getDrawable(this@BrushAdapter.context,R.drawable.choose_item_background)
                setText(item.nameId)
                setTopDrawable(item.imageId)
            }.run {
                DebugLog.log("test_",compoundDrawables)
            }

        }else{
            holder.getView<SuperTextView>(R.id.brush_every_item).apply {
                background = ContextCompat.getDrawable(this@BrushAdapter.context,R.drawable.brush_item_background)
                setText(item.nameId)
                setTopDrawable(item.imageId)
            }.run {
                DebugLog.log("test_",compoundDrawables)
            }
        }

    }

}
