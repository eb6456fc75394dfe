/*
 * Lists a player's UGC games in a binding adapter that starts with no data and no diff callback.
 * Each row loads the game banner with Glide and shows the game name beneath it. The class also
 * implements LoadMoreModule from BaseRecyclerViewAdapterHelper, which gives the adapter that
 * library's load-more handling.
 */
package app.mgs.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.BuildingItemBinding
import com.bumptech.glide.Glide
import com.meta.biz.mgs.data.model.UgcGame
import com.meta.box.R
import com.meta.box.util.extension.dp
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * LoadMoreModule adds drag support on top of the plain binding adapter.
 */
class PlayerWorkAdapter : BaseBindingAdapter<UgcGame, BuildingItemBinding>(null), LoadMoreModule {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): BuildingItemBinding {
        return BuildingItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_player_work, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<BuildingItemBinding>, item: UgcGame) {
        // The banner is center-cropped and then rounded with a 14.dp radius, one step larger than
        // the 13.dp used for building banners, with the same placeholder shown until the load
        // finishes.
        Glide.with(holder.binding.buildingImage)
            .load(item.banner)
            .placeholder(R.drawable.placeholder_corner_13)
            .transform(CenterCropTransform(), RoundedCornersTransform(14.dp))
            .into(holder.binding.buildingImage)
        // The name is set on every bind, so a recycled row never keeps the previous game's name.
        holder.binding.buildNameText.text = item.ugcGameName
    }
}
