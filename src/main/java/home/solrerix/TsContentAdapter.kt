/*
 * Binds home content items to cards that show a game image and name plus the creator's avatar,
 * nickname and follow badge. Updates go through a DiffUtil callback in which items match by id.
 * When the creator's followed flag differs, the callback returns a tag, so the payload overload of
 * convert can redraw just the badge instead of rebinding the card.
 */
package home.solrerix

import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.home.TsContentInfo
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.ContentItemBinding
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import transform.OverrideSizeTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class TsContentAdapter(
    private val glide: RequestManager,
) : BaseDifferAdapter<TsContentInfo, ContentItemBinding>(diffCallback),
    LoadMoreModule {

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): ContentItemBinding {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = ContentItemBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.adapter_home_ts_tab, parent, false)
        )
        return binding
    }

    override fun convert(holder: ViewBindingHolder<ContentItemBinding>, item: TsContentInfo) {
        val binding = holder.binding

        val game = item.game
        // A null game gives empty name text, and the image request is still made with a null URL.
        glide.load(game?.imageUrl)
            .placeholder(R.drawable.placeholder_corner_12)
            .transform(CenterCrop(), OverrideSizeTransform(12.dp, 12.dp))
            .into(binding.ivHomeGameImg)
        binding.tvGameName.text = game?.displayName ?: ""

        val author = item.creator
        glide.load(author?.avatar)
            .placeholder(R.drawable.placeholder_corner_360)
            .transform(CenterCrop(), RoundedCorners(50.dp))
            .into(binding.ivAvatar)
        binding.tvAuthorName.text = author?.nickname ?: ""
        // The badge shows only when followed is true, so a missing creator hides it.
        binding.tvFollowed.setVisibilityAnimatedPartial(author?.followed == true)
    }

    override fun convert(
        holder: ViewBindingHolder<ContentItemBinding>,
        item: TsContentInfo,
        payloads: List<Any>
    ) {
        val binding = holder.binding
        // Only the first payload is read; a list of tags, as getChangePayload builds it, is
        // handled, and any other type does nothing here.
        val payload = payloads[0]
        if (payload is List<*>) {
            if (payload.isNotEmpty()) {
                payload.forEach { data ->
                    when (data) {
                        "payload_change_follow_status" -> {
                            val followed = item.creator?.followed == true
                            binding.tvFollowed.setVisibilityAnimatedPartial(
                                followed
                            )
                        }
                    }
                }

            }
        }
    }

    class TsContentDiffCallback : DiffUtil.ItemCallback<TsContentInfo>() {

        override fun areItemsTheSame(
            oldItem: TsContentInfo,
            newItem: TsContentInfo
        ): Boolean {
            // Identity is the item id alone, so a refreshed item with the same id is treated as an
            // update in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: TsContentInfo,
            newItem: TsContentInfo
        ): Boolean {
            // A false result for items with the same id is what makes DiffUtil ask
            // getChangePayload for a partial update.
            return oldItem.creator == newItem.creator && oldItem.game == newItem.game
        }

        override fun getChangePayload(
            oldItem: TsContentInfo,
            newItem: TsContentInfo
        ): Any? {
            // Returns change tags, and only a difference in the followed flag adds one; with none,
            // null asks for a full bind.
            val payload = mutableListOf<Any>()
            if (oldItem.creator?.followed != newItem.creator?.followed) {
                payload.add("payload_change_follow_status")
            }
            return payload.ifEmpty { null }
        }

    }

    companion object {
        /**
         * One shared callback instance is passed to the base adapter's constructor for every
         * adapter.
         */
        private val diffCallback = TsContentDiffCallback()
    }
}
