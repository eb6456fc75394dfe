/*
 * Binds subscribable game entries into list rows and attaches a load-more module. Rows are diffed
 * by ChoiceGameDiffCallback. A full change runs the main convert, which loads the rounded icon,
 * name, type label, up to three tags, the prompt and the action button. A status-only change
 * arrives as a String payload. The payload convert then redraws just the action button, so
 * bindStatus is the shared path for both kinds of update.
 */
package app.talvolor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setMargins
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.chad.library.adapter.base.module.LoadMoreModule

class ChoiceSubscribeAdapter : BaseDifferAdapter<ChoiceGameInfo, ViewBinding>(DIFF_CALLBACK),
    LoadMoreModule {

    companion object {
        /**
         * One shared callback instance serves every adapter.
         */
        val DIFF_CALLBACK = ChoiceGameDiffCallback()
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        GameItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_editors_choice_subscribe_more, parent, false)
        )

    /**
     * Picks the label, text color and background for the action button. Online is checked before
     * subscribed, and any other status falls back to the subscribe style.
     */
    fun bindStatus(view: TextView, subscribeStatus: Int) {
        when {
            ChoiceGameInfo.isOnline(subscribeStatus) -> {
                view.text = view.context.getString(R.string.start)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                view.setBackgroundResource(R.drawable.shape_color_ff7210_round)
            }

            ChoiceGameInfo.isSubscribed(subscribeStatus) -> {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                view.text = view.context.getString(R.string.already_subscribed)
                view.setBackgroundResource(R.drawable.shape_color_cccccc_round)
            }

            else -> {
                view.text = view.context.getString(R.string.subscribe)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.color_FF7210))
                view.setBackgroundResource(R.drawable.shape_color_ffede5_round)
            }
        }
    }

    override fun convert(holder: ViewBindingHolder<ViewBinding>, item: ChoiceGameInfo) {
        // The cast assumes every row was created by createViewBinding as a GameItemBinding.
        val binding = (holder as ViewBindingHolder<*>).binding as GameItemBinding

        Glide.with(binding.ivGameIcon)
            .load(item.iconUrl)
            .placeholder(R.drawable.placeholder_corner_12)
            .transform(RoundedCorners(12f.dp))
            .into(binding.ivGameIcon)

        binding.tvGameName.text = item.displayName

        with(binding.tvType) {
            // The type label shows only while the game is not online, and its text says either new
            // game or new version.
            setVisibilityAnimatedPartial(!item.isGameOnline())
            // Uses the adapter's context, not the view's
            text = if (item.isNewGame()) {
                this@ChoiceSubscribeAdapter.context.getString(R.string.subscribe_new_game)
            } else {
                this@ChoiceSubscribeAdapter.context.getString(R.string.subscribe_new_version)
            }
        }

        val tagArray = arrayListOf<String>()
        // Null tags are dropped and at most three are kept. For example, ["RPG", null, "Co-op",
        // "PvP", "Casual"] shows "RPG · Co-op · PvP".
        item.tagList?.let { tagArray.addAll(it.filterNotNull().take(3)) }

        // Without tags the tag line is hidden, and the name gets an 8dp bottom margin instead of
        // 2dp.
        if (tagArray.isEmpty()) {
            binding.tvGameScore.gone(true)
            binding.tvGameName.setMargins(0, 0, 0, 8.dp)
        } else {
            binding.tvGameScore.setVisibilityAnimatedPartial()
            binding.tvGameName.setMargins(0, 0, 0, 2.dp)
            binding.tvGameScore.text = tagArray.joinToString(" · ")
        }

        // A null or empty prompt hides the online-time line.
        if (item.prompt.isNullOrEmpty()) {
            binding.tvOnlineTime.gone(true)
        } else {
            binding.tvOnlineTime.setVisibilityAnimatedPartial()
            binding.tvOnlineTime.text = item.prompt
        }

        val textView = binding.tvStart
        bindStatus(textView, item.subStatus)
    }

    override fun convert(holder: ViewBindingHolder<ViewBinding>, item: ChoiceGameInfo, payloads: List<Any>) {
        val binding = (holder as ViewBindingHolder<*>).binding as GameItemBinding
        // Only the first payload is checked. Any String there, such as the diff callback's status
        // marker, triggers a status-only rebind, and other payloads leave the row untouched.
        if (payloads[0] is String) {
            val textView = binding.tvStart
            bindStatus(textView, item.subStatus)
        }

    }

}
