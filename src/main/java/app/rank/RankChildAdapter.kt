/*
 * Binds ranked game entries into list rows and tells the list differ how to compare them. The
 * differ callback matches rows by id, checks whether shown fields changed and names which ones
 * did. convert fills one row from one item: icon, name, score, star bar, up to three tags, rank
 * number and a top-three badge. Load-more support comes from LoadMoreModule.
 */
package app.rank

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import android.view.LayoutInflater
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.box.R
import com.meta.box.data.model.rank.RankGameInfo
import app.viewbinding.ItemRankChildGameInfoLayoutBinding

class RankChildAdapter(
    private val requestManager: RequestManager
) : BaseDifferAdapter<RankGameInfo, ItemRankChildGameInfoLayoutBinding>(DiffCallback), LoadMoreModule {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ItemRankChildGameInfoLayoutBinding {
        // Inflates unattached (false), since the RecyclerView attaches item views itself.
        return RankChildBindingInflater(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: ViewBindingHolder<ItemRankChildGameInfoLayoutBinding>, item: RankGameInfo) {
        val binding = holder.binding
        // corner radius: 13dp converted to pixels
        requestManager.load(item.iconUrl)
            .placeholder(R.drawable.placeholder_corner_13)
            .transform(RoundedCorners((context.resources.displayMetrics.density * 13f + 0.5f).toInt()))
            .into(binding.imgGameIcon)
        val displayName = item.displayName.orEmpty()
        binding.tvGameName.text = displayName
        // One decimal place, so a rating of 8.64 shows as 8.6.
        val score = String.format("%.1f", item.rating)
        binding.tvScore.text = score
        // The bar gets half the score: 8.6 fills 4.3 stars.
        binding.ratingBar.rating = item.rating / 2
        val desc = item.tagList?.run {
            // Keeps at most the first three tags, joined by a middle dot: [a, b, c, d] becomes "a
            // · b · c". A null list gives an empty string, which hides the description.
            val tagList = if (size > 3) subList(0, 3) else this
            tagList.joinToString(" \u00b7 ")
        }.orEmpty()
        binding.tvGameDesc.text = desc
        // Zero-padded to two digits: rank 7 shows "07", while rank 12 stays "12".
        val position = String.format("%02d", item.rank)
        binding.tvRank.text = position
        binding.tvGameDesc.visibility = if (TextUtils.isEmpty(desc)) View.GONE else View.VISIBLE
        // The badge shows for any rank of 3 or less.
        binding.ivRankBadge.visibility = if (item.rank > 3L) View.GONE else View.VISIBLE
    }

    companion object DiffCallback : DiffUtil.ItemCallback<RankGameInfo>() {

        override fun areItemsTheSame(oldItem: RankGameInfo, newItem: RankGameInfo): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: RankGameInfo, newItem: RankGameInfo): Boolean {
            return oldItem.displayName == newItem.displayName
                    && oldItem.iconUrl == newItem.iconUrl
                    && oldItem.image == newItem.image
                    && oldItem.tagList == newItem.tagList
                    && oldItem.rank == newItem.rank
        }

        /**
         * Returns the names of the changed fields among name, icon and image, or null when none of
         * those three differ.
         */
        override fun getChangePayload(oldItem: RankGameInfo, newItem: RankGameInfo): Any? {
            val payloads = ArrayList<String>()
            if (oldItem.displayName != newItem.displayName) {
                payloads.add("CHANGED_DISPLAY_NAME")
            }
            if (oldItem.iconUrl != newItem.iconUrl) {
                payloads.add("CHANGED_ICON")
            }
            if (oldItem.image != newItem.image) {
                payloads.add("CHANGED_IMAGE")
            }
            return if (payloads.isEmpty()) null else payloads
        }
    }
}
