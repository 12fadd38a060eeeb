/*
 * Lists images given by Uri, one Bean per row, in the imager_bitmap view of mypainting_view.
 */
package app.adapters

import android.net.Uri
import android.widget.ImageView
import com.ralbenex.freepaint.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UriImageAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.mypainting_view) {

    data class Bean(val imageUri: Uri)

    override fun convert(holder: BaseViewHolder, item: Any) {
        /**
         * setImageURI reads and decodes the image on the calling thread, which during binding is
         * the UI thread.
         */
        item as Bean
        /**
         * imageUri is loaded with setImageURI.
         */
        holder.getView<ImageView>(R.id.imager_bitmap).setImageURI(item.imageUri)
    }
}
