/*
 * Binds author rows for the more-authors list: avatar, nickname, fan count, follow button and a
 * divider line. The two-argument convert fills every view. When DiffUtil sees the same uuid with
 * changed contents, getChangePayload lists which of followed and fansCount differ, and the payload
 * convert reruns only bindFollowState or bindFansCount for those tags. Both partial binders sit in
 * the companion, so the full and partial paths draw those views the same way.
 */
package app.dradetix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.FollowAuthorBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.home.DradeTixInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.semaphore.CommentUiHelper
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 更多作者列表Adapter
 */
class DradeTixAdapter(
    private val glideRequests: RequestManager
) : BaseDifferAdapter<DradeTixInfo, FollowAuthorBinding>(DIFF_CALLBACK),
    LoadMoreModule {

    companion object {

        /**
         * Shared callback instance handed to the BaseDifferAdapter constructor.
         */
        val DIFF_CALLBACK = DradeTixDiffCallback()

        fun bindFansCount(holder: ViewBindingHolder<FollowAuthorBinding>, info: DradeTixInfo) {
            holder.binding.apply {
                // The count goes through CommentUiHelper.formatCount with a null second argument
                // and is shown after the fan label.
                fansCountText.text = "粉丝：${CommentUiHelper.formatCount(info.fansCount, null)}"
            }
        }

        fun bindFollowState(holder: ViewBindingHolder<FollowAuthorBinding>, info: DradeTixInfo) {
            holder.binding.apply {
                // Background, text, text colour and the plus label are set in both states, so a
                // recycled row never keeps the other state's look.
                followLayout.setBackgroundResource(if (info.followed) R.drawable.shape_black_40_stroke_round else R.drawable.shape_color_ff7310_stroke_round)
                followText.apply {
                    if (info.followed) {
                        text = "已关注"
                        setTextColor(ContextCompat.getColor(context, R.color.text_dark_3))
                    } else {
                        text = "关注"
                        setTextColor(ContextCompat.getColor(context, R.color.color_ff7210))
                    }
                }
                followAddText.setVisibilityAnimatedPartial(!info.followed)
            }
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): FollowAuthorBinding {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_ts_author_more, parent, false)
        return FollowAuthorBinding.bind(view)
    }

    override fun convert(holder: ViewBindingHolder<FollowAuthorBinding>, item: DradeTixInfo) {
        holder.binding.apply {
            // The avatar is center-cropped first, then rounded with a radius of dpToPx(100).
            glideRequests.load(item.avatar)
                .transform(CenterCrop(), RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(100)))
                .placeholder(R.drawable.placeholder_corner_360)
                .into(avatarImage)
            authorNameText.text = item.nickname

            bindFansCount(holder, item)

            bindFollowState(holder, item)

            // The divider is hidden only on the last row: with 10 items, position 9 hides it and
            // positions 0 to 8 show it.
            lineView.setVisibilityAnimatedPartial(holder.absoluteAdapterPosition != itemCount - 1)
        }
    }

    override fun convert(holder: ViewBindingHolder<FollowAuthorBinding>, item: DradeTixInfo, payloads: List<Any>) {
        // The first payload is expected to be the tag list from getChangePayload; any other
        // payload type returns without touching the views.
        val list = (payloads[0] as? List<*>) ?: return
        // When neither followed nor fansCount changed, no payload is sent and the full bind runs
        // instead; an empty list rebinds nothing here.
        if (list.isNotEmpty()) {
            // A list holding both tags reruns both binders; any other entry is ignored.
            for (filter in list) {
                if (filter == DradeTixDiffCallback.PAYLOAD_FOLLOW_STATE) {
                    bindFollowState(holder, item)
                } else if (filter == DradeTixDiffCallback.PAYLOAD_FANS_COUNT) {
                    bindFansCount(holder, item)
                }
            }
        }
    }

    class DradeTixDiffCallback : DiffUtil.ItemCallback<DradeTixInfo>() {

        companion object {
            const val PAYLOAD_FOLLOW_STATE = "payload_follow_state"
            const val PAYLOAD_FANS_COUNT = "payload_fans_count"
        }
        override fun areContentsTheSame(
            oldItem: DradeTixInfo,
            newItem: DradeTixInfo
        ): Boolean {
            // Contents are compared with equals on the whole DradeTixInfo.
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: DradeTixInfo,
            newItem: DradeTixInfo
        ): Boolean {
            // Identity is the uuid alone, so edits to other fields keep the same row.
            return oldItem.uuid == newItem.uuid
        }

        override fun getChangePayload(oldItem: DradeTixInfo, newItem: DradeTixInfo): Any? {
            // DiffUtil calls this only for items with the same uuid whose contents differ.
            // Example: old followed=false, fansCount=10 and new followed=true, fansCount=11 give
            // [PAYLOAD_FOLLOW_STATE, PAYLOAD_FANS_COUNT]; a change to nickname alone leaves the
            // list empty and so returns null.
            val changePayload = ArrayList<String>()
            if (oldItem.followed != newItem.followed) {
                changePayload.add(PAYLOAD_FOLLOW_STATE)
            }
            if (oldItem.fansCount != newItem.fansCount) {
                changePayload.add(PAYLOAD_FANS_COUNT)
            }
            return if (changePayload.isEmpty()) null else changePayload
        }
    }
}
