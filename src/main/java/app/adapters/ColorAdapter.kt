/*
 * Shows a palette of colors, each Bean as a PaintView filled with its colorInt, with the isVip
 * marker always hidden. The row at selectedPosition gets the accent stroke, and every other row
 * gets a white one. Both convert overloads set fill and stroke, then call invalidate. A row
 * therefore redraws with the new values whether it is bound in full or through a payload.
 */
package app.adapters

import android.graphics.Color
import android.view.View
import com.ralbenex.commont.widget.PaintView
import com.ralbenex.freepaint.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ColorAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.color_item) {

    data class Bean(val colorInt: Int)

    /**
     * Defaults to 0 rather than -1, so the first color shows as selected before any choice is
     * made. It is compared with holder.adapterPosition.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Bean

        holder.getView<View>(R.id.isVip).apply {
            holder.layoutPosition
            visibility = View.GONE
        }

        if (selectedPosition == holder.adapterPosition) {
            val strokeColor = Color.parseColor("#738CF8")
            holder.getView<PaintView>(R.id.always_color).apply {
                fillColor = item.colorInt
                this.strokeColor = strokeColor
                // Asks the view to redraw once fillColor and strokeColor have both been set.
                invalidate()
            }
        } else {
            val fillColor = item.colorInt
            val strokeColor =
                Color.WHITE
            holder.getView<PaintView>(R.id.always_color).apply {
                this.strokeColor = strokeColor
                this.fillColor = fillColor
                invalidate()
            }
        }


    }

    /**
     * Payloads are not read, so any partial update rebinds fill and stroke exactly as the full
     * bind does.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: Any,
        payloads: List<Any>
    ) {
        item as Bean
        holder.getView<View>(R.id.isVip).apply {
            holder.layoutPosition
            visibility = View.GONE
        }
        if (selectedPosition == holder.adapterPosition) {
            val strokeColor = Color.parseColor("#738CF8")
            holder.getView<PaintView>(R.id.always_color).apply {
                fillColor = item.colorInt
                this.strokeColor = strokeColor
                invalidate()
            }
        } else {
            val fillColor = item.colorInt
            val strokeColor =
                Color.WHITE
            holder.getView<PaintView>(R.id.always_color).apply {
                this.strokeColor = strokeColor
                this.fillColor = fillColor
                invalidate()
            }
        }
    }
}
