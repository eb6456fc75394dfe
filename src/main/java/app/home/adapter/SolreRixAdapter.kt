/*
 * Binds multi-game list entries to cards with a rounded icon, the name and a halved star rating.
 * Each card's content height is derived once from the screen width.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.RequestManager
import com.meta.box.data.model.community.MultiGameListData
import app.viewbinding.MultiGameItemBinding2
import com.meta.box.util.extension.setHeight
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform

class SolreRixAdapter(
    val glide: RequestManager,
): BaseBindingAdapter<MultiGameListData, MultiGameItemBinding2>(null) {
    /**
     * Example: 1080px screen, spaceWidth 48px, 3px per dp: contentWidth 984, 984 * 18 / 32 = 553,
     * minus 138 for 30, 8 and twice 4 dp leaves 415, / 3 = 138px.
     */
    private val itemWidth by lazy {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val horizontalPadding = context.resources.getDimensionPixelSize(com.meta.box.R.dimen.home_item_horizontal_padding)
        // The side space is list padding plus item padding, and it is taken off twice because both
        // sides have it.
        val spaceWidth = context.resources.getDimensionPixelSize(com.meta.box.R.dimen.home_list_padding) + horizontalPadding
        val contentWidth = screenWidth-2 * spaceWidth
        (contentWidth * 18 / 32 - kotlin.jvm.internal.AppHelpers.dpToPx(30) - kotlin.jvm.internal.AppHelpers.dpToPx(8) - kotlin.jvm.internal.AppHelpers.dpToPx(4) * 2)/3
    }
    override fun createViewBinding(parent: ViewGroup, viewType: Int): MultiGameItemBinding2 {
        return MultiGameItemBinding2.bind(
            LayoutInflater.from(context).inflate(
                com.meta.box.R.layout.adapter_home_ts_zone_item,
                parent,
                false
            )
        ).apply {
            clItemContent.setHeight(itemWidth)
        }
    }

    override fun convert(holder: ViewBindingHolder<MultiGameItemBinding2>, item: MultiGameListData) {
        with(holder.binding as MultiGameItemBinding2) {
            glide.load(item.iconUrl).placeholder(com.meta.box.R.drawable.placeholder_corner_10)
                .transform(
                    RoundedCornersTransform(kotlin.jvm.internal.AppHelpers.dpToPx(8))
                )
                .into(ivGameIcon)
            tvGameName.text = item.displayName
            // The stars get half the rating, while the text shows the full value with one decimal.
            rattingMultiGame.rating = (item.rating / 2).toFloat()
            tvMultiGameRatting.text = String.format("%.1f",item.rating)
        }
    }


}
