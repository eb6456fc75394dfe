/*
 * Feeds a banner carousel with game images, one ChoiceCardImageItemBinding per page, with the
 * image view forced to fill the page. The constructor list goes straight to BannerAdapter, which
 * calls onCreateHolder for new pages and onBindView to load each game's imageUrl.
 */
package app.choice2

import com.meta.box.util.extension.dp

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import logging.Logger2
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import app.viewbinding.ChoiceCardImageItemBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.youth.banner.adapter.BannerAdapter

/**
 *
 * 可滑动卡片。
 */
class GameBannerAdapter(
    list: List<ChoiceGameInfo>?,
): BannerAdapter<ChoiceGameInfo, GameBannerAdapter.BannerViewHolder>(list) {

    override fun onBindView(
        holder: BannerViewHolder,
        data: ChoiceGameInfo,
        position: Int,
        size: Int
    ) {
        // Logs on every bind with the page position and the banner's item count, so it runs each
        // time a page is rebound.
        Logger2.i("banner -bind position--%d, size=%d", position, size)
        // Glide is tied to the item view. The image is center-cropped, then given 16dp rounded
        // corners, with a rounded placeholder shown until it loads.
        Glide.with(holder.itemView)
            .load(data.imageUrl)
            .placeholder(R.drawable.placeholder_corner_16)
            .transform(CenterCropTransform(), RoundedCornersTransform(16.dp))
            .into(holder.binding.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ChoiceCardImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        // The image fills the banner page in both directions; these params replace the inflated
        // layout params.
        val parentParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.imageView.apply {
            layoutParams = parentParams
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return BannerViewHolder(binding)
    }

    /**
     * Holds the binding so onBindView reaches the image view directly.
     */
    class BannerViewHolder(
        val binding: ChoiceCardImageItemBinding,
    ): RecyclerView.ViewHolder(binding.root)
}
