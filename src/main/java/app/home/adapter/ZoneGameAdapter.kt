/*
 * Binds simple game entries into fixed-size cells of a home zone list, with one layout for UGC
 * games and another for the rest. The cell size is computed once from screen width and dimension
 * resources, then applied to every inflated view. Each bind fills the name, likes or rating, and
 * loads an image through the injected Glide RequestManager.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.AdapterHomeUgcZoneItemBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.community.TsGameSimpleInfo
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import kotlin.jvm.internal.AppHelpers

class ZoneGameAdapter(
    private val glide: RequestManager
) : BaseBindingAdapter<TsGameSimpleInfo, AdapterHomeUgcZoneItemBinding>(null) {
    // Size of one of three items sharing 18/32 of the padded screen width
    private val itemWidth: Int by lazy {
        // Both paddings are doubled for the left and right edges. For example, with a 1080 px
        // screen and 64 px total padding, 1016 * 18 / 32 gives 571 under integer division. The dp
        // gaps are then subtracted and the remainder is split three ways. The value is lazy, so it
        // is computed on the first createViewBinding, when context is available.
        val padding =
            (context.resources.getDimensionPixelSize(R.dimen.home_item_horizontal_padding) +
                    context.resources.getDimensionPixelSize(R.dimen.home_list_padding)) * 2
        ((context.resources.displayMetrics.widthPixels - padding) * 18 / 32 -
                AppHelpers.dpToPx(30) - AppHelpers.dpToPx(8) - AppHelpers.dpToPx(4) * 2) / 3
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): AdapterHomeUgcZoneItemBinding {
        val binding =
            AdapterHomeUgcZoneItemBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.adapter_home_ugc_zone_item, parent, false))
        // The width value is used for the height, so every cell gets the same computed size
        // whatever its content.
        binding.clItemContent.setHeight(itemWidth)
        return binding
    }

    override fun convert(holder: ViewBindingHolder<AdapterHomeUgcZoneItemBinding>, item: TsGameSimpleInfo) {
        val vbHolder = holder
        // Holders are recycled, so each branch must reset the visibility of the views the other
        // branch changes, or stale like or rating views would show.
        if (item.isUgcGame) {
            vbHolder.binding.run {
                this as AdapterHomeUgcZoneItemBinding
                gameName.text = item.ugcGameName
                tvLike.setVisibilityAnimatedPartial()
                rattingMultiGame.gone(true)
                tvMultiGameRatting.gone(true)
                tvLike.text = CommentUiHelper.formatCount(item.loveQuantity, null)
            }
        } else {
            vbHolder.binding.run {
                this as AdapterHomeUgcZoneItemBinding
                gameName.text = item.displayName
                tvLike.gone(true)
                rattingMultiGame.setVisibilityAnimatedPartial()
                tvMultiGameRatting.setVisibilityAnimatedPartial()
                // The bar gets half the score, so a score of 8.6 gives a rating of 4.3 while the
                // label shows "8.6".
                rattingMultiGame.rating = item.score / 2.0f
                tvMultiGameRatting.text = "%.1f".format(item.score)
            }
        }
        // UGC games show their banner in the icon slot; other games use iconUrl.
        val iconUrl = if (item.isUgcGame) item.banner else item.iconUrl
        glide.load(iconUrl).placeholder(R.drawable.placeholder_corner_8)
            .into((vbHolder.binding as AdapterHomeUgcZoneItemBinding).gameIcon)
    }
}
