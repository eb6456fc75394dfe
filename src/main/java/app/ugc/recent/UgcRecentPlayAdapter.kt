/*
 * RecyclerView adapter that shows recent-play entries as rows, loading the game icon and author
 * portrait with Glide and showing the game and author names. Items are diffed by game ID, and each
 * view detach reports the holder's layout position to the callback given at construction.
 */
package app.ugc.recent

import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GamePlayerBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.chad.library.adapter.base.module.LoadMoreModule

internal class UgcRecentPlayAdapter(
    val onItemViewDetachedToWindow: (Int) -> Unit
) : BaseDifferAdapter<UgcRecentPlayInfo, GamePlayerBinding>(DIFF_CALLBACK), LoadMoreModule {

    override fun onViewDetachedFromWindow(holder: ViewBindingHolder<GamePlayerBinding>) {
        val position = holder.layoutPosition
        // The callback runs before the base class handles the detach and receives the position the
        // holder had in the last layout.
        onItemViewDetachedToWindow(position)
        super.onViewDetachedFromWindow(holder)
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GamePlayerBinding {
        return GamePlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: ViewBindingHolder<GamePlayerBinding>, item: UgcRecentPlayInfo) {
        val binding = holder.binding
        Glide.with(context)
            .load(item.iconUrl)
            .placeholder(R.drawable.placeholder_corner_16)
            .into(binding.ivGame)
        binding.tvGameName.text = item.gameName
        binding.tvNickname.text = item.authorNickname
        Glide.with(context)
            .load(item.authorPortrait)
            .into(binding.ivPortrait)

    }

    companion object {

        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UgcRecentPlayInfo>() {

            override fun areItemsTheSame(
                oldItem: UgcRecentPlayInfo,
                newItem: UgcRecentPlayInfo
            ): Boolean {
                // A matching game ID marks the same row, so DiffUtil updates or moves it instead
                // of removing it and inserting a new one.
                return oldItem.gameId == newItem.gameId
            }

            override fun areContentsTheSame(
                oldItem: UgcRecentPlayInfo,
                newItem: UgcRecentPlayInfo
            ): Boolean {
                // Contents are compared with equals, so any change that equals detects makes
                // DiffUtil rebind the row.
                return oldItem == newItem
            }
        }
    }
}
