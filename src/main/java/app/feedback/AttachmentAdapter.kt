/*
 * Renders the feedback form's attachment list in two row kinds: an add slot for the shared
 * EMPTY_ATTACHMENT placeholder, and an image row with a delete button for any other item.
 * getItemViewType returns 1 only for that exact placeholder instance, createViewBinding inflates
 * the matching layout, and convert binds only type 2 rows, loading a thumbnail with Glide. Taps on
 * the delete icon go through ItemClickListener with type 0, which passes the row's item to
 * onItemClick.
 */
package app.feedback

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.feedback.FeedbackAttachment
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.util4.CommonUtils
import app.viewbinding.ImageDeleteBinding
import app.viewbinding.UploadImageBinding
import com.luck.picture.lib.entity.LocalMedia

class AttachmentAdapter : BaseBindingAdapter<FeedbackAttachment, ViewBinding>() {
    companion object {

        /**
         * 占位Item
         */
        val EMPTY_ATTACHMENT = FeedbackAttachment(LocalMedia())
    }

    /**
     * 图片删除点击回调
     */
    var onItemClick: ((FeedbackAttachment) -> Unit)? = null

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // Any view type other than 1 or 2 throws IllegalArgumentException, so these values must
        // stay in step with getItemViewType.
        return when (viewType) {
            1 -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_feedback_attachment_add, parent, false)
                UploadImageBinding.bind(view)
            }

            2 -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_feedback_attachment, parent, false)
                ImageDeleteBinding.bind(view)
            }

            else -> throw IllegalArgumentException("Unknown item view type $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (data[position] === EMPTY_ATTACHMENT) 1 else 2
    }

    override fun convert(holder: ViewBindingHolder<ViewBinding>, item: FeedbackAttachment) {
        holder as ViewBindingHolder<*>
        item as FeedbackAttachment

        // Type 1 rows are left as inflated; only image rows get a click listener and an image.
        if (holder.itemViewType == 2) {
            val attachmentBinding = holder.binding as ImageDeleteBinding
            // The holder is passed instead of a fixed position, so the click reads
            // bindingAdapterPosition at tap time and still finds the right item after rows shift.
            attachmentBinding.ivDelete.setOnClickListener(ItemClickListener(this, holder, 0))

            // content uri 形式的路径按 Uri 加载
            val media = item.localMedia
            // Not cut: the compressed path if present, otherwise the original path. Cut: the cut
            // path.
            val data = when {
                media.isCompressed && !media.isCut -> media.compressPath
                (!media.isCut && media.isCompressed && !media.isCut) || !media.isCut -> media.path
                else -> media.cutPath
            }.run {
                // Only a content-URI original path (not compressed, not cut) is parsed into a Uri. Other
                // values load as plain strings.
                if (CommonUtils.isContentUri(this) && !media.isCompressed && !media.isCut)
                    Uri.parse(this) else this
            }

            // Loading into the row's ivImage replaces any earlier Glide request on that view, so a
            // recycled row does not show the previous image.
            Glide.with(context).asDrawable().load(data).into(attachmentBinding.ivImage)
        }
    }
}
