/*
 * Shows brush painter swatches, each Bean as a DrawableView with its image and background color,
 * with the isVip marker always hidden. selectedPosition picks the row drawn with the accent
 * stroke. The default -1 leaves every row with the white stroke. The payload overload repeats the
 * full bind and ignores its payloads, so a payload notification redraws stroke, image and color,
 * and also logs the adapter position.
 */
package app.adapters

import android.graphics.Color
import android.util.Log
import android.view.View
import com.ralbenex.commont.widget.DrawableView
import com.ralbenex.freepaint.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BrushPainterAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.brush_painter_item) {
    data class Bean(val imageId: Int, val colorInt: Int)

    /**
     * Matched against holder.adapterPosition. Any value outside the item range, such as -1,
     * selects no row.
     */
    var selectedPosition = -1
    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Bean

        holder.getView<View>(R.id.isVip).apply {
            holder.layoutPosition
            visibility = View.GONE
        }

        // The full bind sets the accent stroke on the selected row and a white one on the others,
        // since a recycled view keeps the stroke of the row it showed before.
        if (selectedPosition == holder.adapterPosition) {
            holder.getView<DrawableView>(R.id.flower).apply {
                setStrokeColor(Color.parseColor("#738CF8"))
                setImageResource(item.imageId)
                setBackgroundColor(item.colorInt)
            }
        } else {
            holder.getView<DrawableView>(R.id.flower).apply {
                setStrokeColor(Color.parseColor("#ffffff"))
                setImageResource(item.imageId)
                setBackgroundColor(item.colorInt)
            }
        }


    }

    /**
     * Called for partial updates. The payloads are not inspected, so the row is rebound in full,
     * just as in convert(holder, item).
     */
    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        item as Bean
        // Logs at error level with the tag test__ on every payload bind.
        Log.e("test__"," holder.adapterPosition == "+holder.adapterPosition)
        holder.getView<View>(R.id.isVip).apply {
            holder.layoutPosition
            visibility = View.GONE
        }


        // Uses the same selection test as the full bind, so a row that has lost the selection gets
        // its white stroke back here.
        if (selectedPosition == holder.adapterPosition) {
            holder.getView<DrawableView>(R.id.flower).apply {
                setStrokeColor(Color.parseColor("#738CF8"))
                setImageResource(item.imageId)
                setBackgroundColor(item.colorInt)
            }
        } else {
            holder.getView<DrawableView>(R.id.flower).apply {
                setStrokeColor(Color.parseColor("#ffffff"))
                setImageResource(item.imageId)
                setBackgroundColor(item.colorInt)
            }
        }


    }
}
