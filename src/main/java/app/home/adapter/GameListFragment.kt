package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.ViewBindingHolder
import app.viewbinding.HomeTwoRowAdBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.MixGamesCover
import com.meta.box.data.model.community.MultiGameListData
import com.meta.box.data.model.community.TsGameSimpleInfo
import com.meta.box.data.model.recommend.RecommendGameInfo
import kotlin.jvm.internal.AppHelpers

/**
 * The home recommend feed: one card per feed item, two cards a row. A tap on a card is routed by
 * the host from the item's type and style.
 */
class GameListFragment(
    private val glide: RequestManager,
    val callbacks: GameListCallbacks,
    // Whether the user follows an author, by uuid.
    val isFollowing: (String) -> Boolean,
) : ExposureRecommendAdapter<HomeTwoRowAdBinding>(DiffCallback) {

    interface GameListCallbacks {
        fun onMultiGameClick(data: MultiGameListData?)

        fun onTsGameClick(info: TsGameSimpleInfo?)

        fun onGameItemClick(item: MixGamesCover.Game?, collectionId: Long, collectionTitle: String?)
    }

    /**
     * Cards always come two a row.
     */
    val singleColumn: Boolean = false

    /**
     * Set by the host once coupon info arrives; it is told which coupon rows are waiting.
     */
    var couponStateUpdater: ((Pair<Boolean, Boolean>) -> Unit)? = null

    override fun createViewBinding(parent: ViewGroup, viewType: Int): HomeTwoRowAdBinding {
        return HomeTwoRowAdBinding.inflate(LayoutInflater.from(parent.context), parent)
    }

    override fun convert(holder: ViewBindingHolder<HomeTwoRowAdBinding>, item: RecommendGameInfo) {
        val binding = holder.binding
        // Style 2 and 3 are ads, which alone can be closed.
        val isAd = item.style == 2 || item.style == 3
        binding.closeAdLayout.visibility = if (isAd) View.VISIBLE else View.GONE
        glide.load(item.iconUrl)
            .placeholder(R.drawable.placeholder_corner_12)
            .transform(RoundedCorners(AppHelpers.dpToPx(12)))
            .into(binding.gameIcon)
        // A collection shows its own name when the item carries none.
        binding.gameNameText.text = item.displayName ?: item.mixGamesCover?.collection?.name
        val tags = item.tagVos?.map { it.name }?.filter { it.isNotEmpty() }
        if (tags.isNullOrEmpty()) {
            binding.gameTagText.visibility = View.GONE
        } else {
            binding.gameTagText.visibility = View.VISIBLE
            binding.gameTagText.text = tags.joinToString("･")
        }
        binding.welfareIcon.visibility =
            if (item.gameWelfareOverview.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object DiffCallback : DiffUtil.ItemCallback<RecommendGameInfo>() {
        override fun areItemsTheSame(oldItem: RecommendGameInfo, newItem: RecommendGameInfo): Boolean {
            return oldItem.id == newItem.id && oldItem.packageName == newItem.packageName
        }

        override fun areContentsTheSame(oldItem: RecommendGameInfo, newItem: RecommendGameInfo): Boolean {
            return oldItem.displayName == newItem.displayName &&
                oldItem.iconUrl == newItem.iconUrl &&
                oldItem.tagVos == newItem.tagVos &&
                oldItem.gameWelfareOverview == newItem.gameWelfareOverview &&
                oldItem.style == newItem.style
        }
    }
}
