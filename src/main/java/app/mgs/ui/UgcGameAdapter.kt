/*
 * Shows UGC game rows in a list: each row is inflated from item_build, gets its banner cropped and
 * rounded, its name, and a tag icon, and logs a show event whenever its view is attached to the
 * window.
 */
package app.mgs.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.BuildingLogoBinding
import com.bumptech.glide.Glide
import com.meta.biz.mgs.data.model.UgcGame
import com.meta.box.R
import com.chad.library.adapter.base.module.LoadMoreModule
import kotlin.jvm.internal.AppHelpers
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class UgcGameAdapter : BaseBindingAdapter<UgcGame, BuildingLogoBinding>(null), LoadMoreModule {

    override fun onViewAttachedToWindow(holder: ViewBindingHolder<BuildingLogoBinding>) {
        super.onViewAttachedToWindow(holder)
        // layoutPosition counts header rows, so the header count is subtracted to get the data
        // index (with one header, position 3 maps to item 2); header, footer or load-more rows
        // yield null and log nothing.
        val data = getItemOrNull(holder.layoutPosition - headerLayoutCount) ?: return
        // Fires on every attach, so a row scrolled out and back in is logged again.
        EventTracker.trackEvent(EventCatalog.UGC_GAME_SHOW, mapOf("gameid" to data.id))
    }

    override fun convert(holder: ViewBindingHolder<BuildingLogoBinding>, item: UgcGame) {
        // CenterCrop runs before RoundedCorners so the corners are cut from the already cropped
        // bitmap; the 14 dp radius is converted to pixels first.
        Glide.with(holder.binding.ivBuilding)
            .load(item.banner)
            .placeholder(R.drawable.placeholder_corner_13)
            .transform(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(14)))
            .into(holder.binding.ivBuilding)
        holder.binding.tvBuildName.text = item.ugcGameName
        Glide.with(holder.binding.ivBuilding).load(item.pvTagIconUrl).into(holder.binding.imgLogo)
    }

    /**
     * The view is inflated with attachToRoot false because the RecyclerView adds it to the parent
     * itself.
     */
    override fun createViewBinding(parent: ViewGroup, viewType: Int): BuildingLogoBinding {
        return BuildingLogoBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_build, parent, false)
        )
    }
}
