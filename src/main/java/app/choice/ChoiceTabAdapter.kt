/*
 * Shows a paged list of games as rows with an icon, a name, up to three tags and a subscribe
 * button, backed by BaseDifferAdapter with DiffUtil and load-more support. ChoiceDiffCallback
 * matches rows by id and compares name, icon and subscription status. When the status changes it
 * hands back a payload, and the payload overload of convert then restyles just the button instead
 * of redrawing the whole row. Both bind paths style the button through applySubscribeStyle, so
 * full and partial binds produce the same button.
 */
package app.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameIconItemBinding2
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.chad.library.adapter.base.module.LoadMoreModule
import kotlin.jvm.internal.AppHelpers
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ChoiceTabAdapter(
    private val glide: RequestManager
) : BaseDifferAdapter<ChoiceGameInfo, GameIconItemBinding2>(DIFF_CALLBACK), LoadMoreModule {

    companion object {
        /**
         * One callback instance is shared by every adapter instance; it keeps no fields of its
         * own.
         */
        private val DIFF_CALLBACK = ChoiceDiffCallback()

        /**
         * Marker that getChangePayload puts in the payload list and that the payload overload of
         * convert matches.
         */
        private const val PAYLOAD_SUBSCRIBE_STATUS = "PAYLOAD_SUBSCRIBE_STATUS"
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameIconItemBinding2 {
        // Inflates with the adapter's context rather than parent.context, and passes parent only
        // so the row gets its layout params without being attached.
        return GameIconItemBinding2.bind(LayoutInflater.from(context).inflate(
            R.layout.item_subscribe_home_tab, parent, false
        ))
    }

    override fun convert(holder: ViewBindingHolder<GameIconItemBinding2>, item: ChoiceGameInfo) {
        val binding = holder.binding
        binding.apply {
            // 图标
            glide.load(item.iconUrl)
                .placeholder(R.drawable.placeholder_corner_16)
                .transform(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(16)))
                .into(ivIcon)

            // 游戏名称
            tvGameName.text = item.displayName

            // Same tag rule as the banner: nulls are dropped and the first three are kept. Here
            // they are joined with spaced dots, so [x, y] shows "x · y".
            val tagList = mutableListOf<String>().also { tags ->
                item.tagList?.let {
                    tags.addAll(it.filterNotNull().take(3))
                }
            }
            if (tagList.isEmpty()) {
                tvGameScore.gone(true)
            } else {
                tvGameScore.setVisibilityAnimatedPartial(visible = false, defaultMask = 3)
                binding.tvGameScore.text = tagList.joinToString(" · ")
            }

            // 按钮状态
            applySubscribeStyle(tvStart, item.subStatus)
        }
    }

    override fun convert(holder: ViewBindingHolder<GameIconItemBinding2>, item: ChoiceGameInfo, payloads: List<Any>) {
        val binding = holder.binding
        val payload = payloads[0]
        // Only the first payload is read, and it must be the non-empty list built by
        // getChangePayload; anything else returns without touching the row.
        if (payload !is List<*> || payload.isEmpty()) return
        // Unknown markers fall through the when silently, so a new payload type needs its own
        // branch here.
        for (change in payload) when (change) {
            PAYLOAD_SUBSCRIBE_STATUS -> {
                // 按钮状态
                binding.apply {
                    applySubscribeStyle(tvStart, item.subStatus)
                }
            }
        }
    }

    private class ChoiceDiffCallback : DiffUtil.ItemCallback<ChoiceGameInfo>() {
        override fun areItemsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean {
            // Tags are not compared, so a change to the tag list alone counts as the same content
            // and the row is not rebound for it.
            return oldItem.displayName == newItem.displayName
                    && oldItem.iconUrl == newItem.iconUrl
                    && oldItem.subStatus == newItem.subStatus
        }

        override fun getChangePayload(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Any? {
            val differList = mutableListOf<String>()
            // Records only subscription-status changes. With none, the row gets a full bind, so a
            // new name or icon is drawn.
            if (oldItem.subStatus != newItem.subStatus) differList.add(PAYLOAD_SUBSCRIBE_STATUS)
            return differList.ifEmpty { null }
        }
    }


        private fun applySubscribeStyle(view: TextView, subStatus: Int) {
        view.apply {
            when {
                // Same branch order as the banner, with online checked first, but it uses
                // different color and background resources from the banner's button.
                ChoiceGameInfo.isOnline(subStatus) -> {
                    text = context.getString(R.string.start)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    setBackgroundResource(R.drawable.shape_color_ff7210_round)
                }
                ChoiceGameInfo.isSubscribed(subStatus) -> {
                    setTextColor(ContextCompat.getColor(context, R.color.black_40))
                    text = context.getString(R.string.already_subscribed)
                    setBackgroundResource(R.drawable.bg_stroke_black_6_f5f5f5_round)
                }
                else -> {
                    text = context.getString(R.string.subscribe)
                    setTextColor(ContextCompat.getColor(context, R.color.color_FF7210))
                    setBackgroundResource(R.drawable.shape_color_ffede5_round)
                }
            }
        }
    }
}
