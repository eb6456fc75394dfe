/*
 * Feeds a banner widget with ResUrlInfo images. onCreateHolder inflates an image item and
 * stretches its image view to fill the page. onBindView then loads each entry's imageUrl into that
 * view through the Glide RequestManager passed in, with a placeholder and rounded corners.
 */
package subscribe.cover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.subscribe.ResUrlInfo
import com.youth.banner.adapter.BannerAdapter
import kotlin.jvm.internal.AppHelpers
import app.viewbinding.ChoiceCardImageItemBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import timber.log.Timber

class CoverBannerAdapter(
    val glide: RequestManager,
    list: List<ResUrlInfo>
) : BannerAdapter<ResUrlInfo, CoverBannerAdapter.BannerViewHolder>(list) {

    override fun onBindView(holder: BannerViewHolder, data: ResUrlInfo, position: Int, size: Int) {
        Timber.i("banner -bind position--%d, size=%d", position, size)
        // CenterCrop runs before RoundedCorners so the 8 dp corners are cut on the already cropped
        // bitmap; in the reverse order the crop would cut the rounded corners away.
        holder.glide.load(data.imageUrl)
            .placeholder(R.drawable.placeholder_corner_8) // 占位图
            .transform(
                CenterCrop(),
                RoundedCorners(AppHelpers.dpToPx(8))
            ).into(holder.binding.secondImage)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // MATCH_PARENT in both dimensions makes the image fill the banner page; CENTER_CROP
        // then crops rather than letterboxes.
        val binding = ChoiceCardImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.secondImage.layoutParams = lp
        binding.secondImage.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(binding, glide)
    }

    /**
     * The holder keeps the binding so onBindView can reach secondImage, and it keeps the
     * RequestManager so every bind uses the adapter's Glide instance.
     */
    class BannerViewHolder(
        val binding: ChoiceCardImageItemBinding,
        val glide: RequestManager
    ) : RecyclerView.ViewHolder(binding.firstImage)
}
