/*
 * Adapter for the game list on the more page. It binds each ChoiceGameInfo to a score row showing
 * the icon, name, optional description and a line of rating and tags. DiffUtil matches items by id
 * and rebinds when any shown field or the label changes. LoadMoreModule adds the library's
 * load-more support.
 */
package app.talvolor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameScoreItemBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.module.LoadMoreModule

class TalvoLorMoreAdapter : BaseDifferAdapter<ChoiceGameInfo, GameScoreItemBinding>(ITEM_DIFF),
    LoadMoreModule {

    /**
     * Inflates against the parent without attaching it, as RecyclerView needs.
     */
    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ) = GameScoreItemBinding.bind(
        LayoutInflater.from(parent.context).inflate(R.layout.item_list_editors_choice_more, parent, false)
    )

    override fun convert(holder: ViewBindingHolder<GameScoreItemBinding>, item: ChoiceGameInfo) {
        holder.binding.run {
            // The icon is loaded with a placeholder and corners rounded by 12dp converted to
            // pixels.
            Glide.with(ivGameIcon).load(item.iconUrl)
                .placeholder(R.drawable.placeholder_corner_12)
                .transform(RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(12.0f)))
                .into(ivGameIcon)
            tvGameName.text = item.displayName
            // With no description the description view is hidden, so rows without text take up
            // less space.
            if (item.description.isNullOrEmpty()) {
                tvGameDesc.setVisibilityAnimatedPartial(false)
            } else {
                tvGameDesc.setVisibilityAnimatedPartial(true)
                tvGameDesc.text = item.description
            }
            // The line starts with the rating at one decimal, then at most three non-null tags.
            // Example: rating 8.0 and tags [RPG, null, Idle, PvP, Co-op] give "8.0 · RPG · Idle ·
            // PvP". A null tagList leaves only the rating.
            val tags = mutableListOf<String>().apply {
                add(String.format("%.1f", item.rating))
                item.tagList?.let { addAll(it.filterNotNull().take(3)) }
            }
            tvGameScore.text = tags.joinToString(" \u00b7 ")
        }
    }

    companion object {
        private val ITEM_DIFF = GameItemDiffCallback()
    }

    class GameItemDiffCallback : DiffUtil.ItemCallback<ChoiceGameInfo>() {

        override fun areItemsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean =
            oldItem.id == newItem.id

        /**
         * Label is compared even though convert does not show it, so a label change alone still
         * counts as changed content.
         */
        override fun areContentsTheSame(
            oldItem: ChoiceGameInfo,
            newItem: ChoiceGameInfo
        ): Boolean = oldItem.displayName == newItem.displayName &&
                oldItem.iconUrl == newItem.iconUrl &&
                oldItem.description == newItem.description &&
                oldItem.label == newItem.label &&
                oldItem.rating == newItem.rating &&
                oldItem.tagList == newItem.tagList
    }
}
