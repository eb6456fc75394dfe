/*
 * Shows group photos in a list that diffs items by photoId and treats a photo as changed only when
 * its like count or like state differs. Each bind attaches a double-click handler built from the
 * adapter and the item, then loads the image with a centre crop and rounded corners.
 */
package editor.group.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.FullLoveBinding as VhFullLoveBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.editor.family.GroupPhoto
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoLikeListener
import com.meta.box.util.extension.dp

class GroupPhotoDetailAdapter(listener : GroupPhotoLikeListener) : BaseDifferAdapter<GroupPhoto, VhFullLoveBinding>(
    DIFF_CALLBACK
) {

    val listener: PhotoClickListener = listener

    var isEditable = false

    override fun createViewBinding(parent: ViewGroup, viewType: Int): VhFullLoveBinding {
        return VhFullLoveBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_fragment_group_photo_detail, parent, false))
    }

    override fun convert(holder: ViewBindingHolder<VhFullLoveBinding>, item: GroupPhoto) {
            // A new handler is made on every bind, so a recycled holder's view always refers to
            // the item it now shows.
            holder.binding.fullLove.setDoubleClick(PhotoLikeClickListener(this@GroupPhotoDetailAdapter,item))
        // Crop runs before rounding, so the corners are cut from the already cropped image; 16.dp
        // converts to pixels for the current screen density.
        Glide.with(context).load(item.imageUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(16.dp)
        ).into(holder.binding.imgGroupPhoto)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GroupPhoto>() {
            override fun areItemsTheSame(oldItem: GroupPhoto, newItem: GroupPhoto
            ): Boolean {
                // Identity rests on photoId alone: two items with equal ids are the same row even
                // if their other fields differ.
                return oldItem.photoId==newItem.photoId
            }

            override fun areContentsTheSame(oldItem: GroupPhoto, newItem: GroupPhoto
            ): Boolean {
                // imageUrl is not compared, so a new URL with the same like data does not count as
                // a content change and triggers no rebind.
                return oldItem.likeCount==newItem.likeCount&&oldItem.isLike==newItem.isLike
            }

            // A non-null payload marks the change as partial, so RecyclerView can rebind the
            // existing holder instead of treating the item as fully replaced.
            override fun getChangePayload(oldItem: GroupPhoto, newItem: GroupPhoto): Any? {
                return ArrayList<Any>()
            }
        }
    }

    /**
     * A single callback that receives a String.
     */
    interface PhotoClickListener {
        fun onClick(text: String)
    }
}
