/*
 * Shows GarvoBexInfoItem entries as rows with a name, a one-decimal rating and a rounded icon.
 * createViewBinding inflates the row layout and wraps it in ScoreItemBinding, and convert fills
 * that binding for each item.
 */
package app.valvolor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import app.viewbinding.ScoreItemBinding

class BtRecommendAdapter : BaseBindingAdapter<Any?, ViewBinding>(null) {
    override fun createViewBinding(
        parent: ViewGroup, viewType: Int
    ): ViewBinding {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_game_detail_bt_recommend_item, parent, false)
        return ScoreItemBinding.bind(rootView)
    }

    override fun convert(
        holder: ViewBindingHolder<ViewBinding>,
        value: Any?,
    ) {
        // Assumes holders come from createViewBinding and items are GarvoBexInfoItem; anything else
        // throws ClassCastException.
        val item = value as GarvoBexInfoItem
        val binding = holder.binding as ScoreItemBinding
        binding.nameText.text = item.name
        // Rounds half up to one decimal, so a rating of 4.25 shows as 4.3; the decimal separator
        // follows the default locale.
        binding.scoreText.text = String.format("%.1f", item.rating)

        // 12dp corner radius in pixels
        val radius = (context.resources.displayMetrics.density * 12.0F + 0.5F).toInt()
        // At density 2.75 the radius is 12*2.75+0.5=33.5, which toInt truncates to 33 px. The
        // added 0.5 makes the truncation round to the nearest pixel.
        Glide.with(holder.itemView)
            .load(item.icon).placeholder(R.drawable.placeholder_corner_12)
            .transform(RoundedCorners(radius))
            .into(binding.iconImage)
    }

}
