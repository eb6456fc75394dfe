package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameDownloadItemBinding
import com.bumptech.glide.Glide
import com.meta.box.data.model.MyPlayedGame

/**
 * The recently played games row on the home page, each with its play button showing load
 * progress.
 */
class PlayedGamesAdapter(
    // Which list the row belongs to; the home page passes 0.
    private val type: Int,
) : BaseDifferAdapter<MyPlayedGame, GameDownloadItemBinding>(DiffCallback) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameDownloadItemBinding {
        return GameDownloadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: ViewBindingHolder<GameDownloadItemBinding>, item: MyPlayedGame) {
        val binding = holder.binding
        Glide.with(binding.ivIcon).load(item.iconUrl).into(binding.ivIcon)
        binding.tvName.text = item.name
        applyLoadProgress(holder, item.loadPercent, item.isRecommend, item.isHighLight)
    }

    companion object DiffCallback : DiffUtil.ItemCallback<MyPlayedGame>() {
        override fun areItemsTheSame(oldItem: MyPlayedGame, newItem: MyPlayedGame): Boolean {
            return oldItem.gameId == newItem.gameId
        }

        override fun areContentsTheSame(oldItem: MyPlayedGame, newItem: MyPlayedGame): Boolean {
            return oldItem == newItem
        }

        /**
         * percent is a fraction: below 1 the button shows the load progress, from 1 on it reads
         * "开始". Recommended and highlighted games show the same button.
         */
        fun applyLoadProgress(
            holder: ViewBindingHolder<*>,
            percent: Float,
            isRecommend: Boolean,
            isHighLight: Boolean,
        ) {
            val binding = holder.binding as? GameDownloadItemBinding ?: return
            if (percent > 0f && percent < 1f) {
                binding.dptPlay.setState(1)
                binding.dptPlay.animateToProgress(percent * 100, false)
            } else {
                binding.dptPlay.setState(0)
                binding.dptPlay.setTargetProgress(0f)
                binding.dptPlay.setTextAndIcon(-1, "开始")
            }
        }
    }
}
