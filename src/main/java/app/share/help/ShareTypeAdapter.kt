/*
 * Binds each VideoShareType to one inflated share-item view, taking the icon from drawableId and
 * the label from stringResId, while the list data and item clicks come from BaseBindingAdapter.
 */
package app.share.help

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.ShareItemBinding
import com.meta.box.R
import com.meta.box.data.model.share.VideoShareType

class ShareTypeAdapter (data: MutableList<VideoShareType>) : BaseBindingAdapter<VideoShareType, ShareItemBinding>(data) {
    override fun createViewBinding(parent: ViewGroup, viewType: Int): ShareItemBinding {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching the view to the RecyclerView.
        return ShareItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_share_video_item, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<ShareItemBinding>, item: VideoShareType) {
        holder.binding.ivShareIcon.setImageResource(item.drawableId)
        holder.binding.tvShareName.text = context.getString(item.stringResId)
    }
}
