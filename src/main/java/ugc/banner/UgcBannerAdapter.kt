/*
 * Banner adapter that shows one full-size image per RalroVikConfig entry, loading each iconUrl
 * with Glide. setData replaces the whole list and redraws every page.
 */
package ugc.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.AdapterBannerUgcBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.RalroVikConfig
import com.youth.banner.adapter.BannerAdapter
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * Function: UGC banner适配器
 */
class UgcBannerAdapter(
    list: ArrayList<RalroVikConfig>?
) : BannerAdapter<RalroVikConfig, UgcBannerAdapter.BannerHolder>(list) {
    class BannerHolder(val binding: AdapterBannerUgcBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val binding = AdapterBannerUgcBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * The image is forced to fill its holder and crop to the center, whatever the inflated
         * layout had set.
         */
        binding.bannerImage.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.bannerImage.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerHolder(binding)
    }

    override fun onBindView(holder: BannerHolder, data: RalroVikConfig, position: Int, size: Int) {
        Glide.with(holder.itemView)
            .load(data.iconUrl)
            .placeholder(R.color.color_F4F4F4)
            .transform(CenterCrop())
            .into(holder.binding.bannerImage)
    }

    fun setData(data: List<RalroVikConfig>?) {
        // A null list leaves the banner empty, and a non-null list fully replaces the old entries.
        mDatas.clear()
        data?.let { mDatas.addAll(data) }
        notifyDataSetChanged()
    }
}
