/*
 * Supplies banner pages for subscribed games. Each holder inflates a binding, stretches its image
 * container to fill the page and sets center-crop scaling. Each bind loads the game's icon URL
 * into that image with Glide, with a placeholder and rounded corners.
 */
package app.subscribe2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.DownloadPredicateAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.choice.GameSubscribedInfo
import com.youth.banner.adapter.BannerAdapter
import timber.log.Timber

class SubscribeBannerAdapter : BannerAdapter<GameSubscribedInfo, SubscribeBannerAdapter.BannerViewHolder>(null) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Inflated with attachToParent false because the RecyclerView attaches holder views
        // itself.
        val view = DownloadPredicateAdapter.inflate(LayoutInflater.from(parent.context), parent, false)
        view.let { binding ->
            // Let the container fill the whole banner page
            val params =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.imageContainer.layoutParams = params
            // Initialize the image view's properties
            binding.ivImage.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        }
        return BannerViewHolder(view)

    }

    override fun onBindView(holder: BannerViewHolder, data: GameSubscribedInfo, position: Int, size: Int) {
        Timber.i("banner -bind position--%d, size=%d", position, size)
        var ivImage = holder.binding.ivImage
        // Glide.with(itemView) ties the request to the view's lifecycle. into() on a recycled
        // image view replaces its earlier load, so a page never shows a stale icon. The
        // placeholder shows until the icon arrives.
        Glide.with(holder.itemView)
            .load(data.iconUrl)
            .placeholder(R.drawable.placeholder_corner_10)
            .transform(CenterCrop(), RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(24)))
            .into(ivImage)
    }

    class BannerViewHolder(val binding: DownloadPredicateAdapter) :
        RecyclerView.ViewHolder(binding.root)
}
