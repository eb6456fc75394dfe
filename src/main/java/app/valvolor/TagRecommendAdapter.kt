/*
 * Binds TagGameItem entries to IconNameBinding rows. createViewBinding inflates the row layout,
 * and convert sets the name and loads the icon through Glide with a placeholder and rounded
 * corners.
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
import com.meta.box.data.model.gametag.TagGameItem
import app.viewbinding.IconNameBinding

class TagRecommendAdapter : BaseBindingAdapter<Any?, ViewBinding>(null) {
    override fun createViewBinding(
        parent: ViewGroup, viewType: Int
    ): ViewBinding {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_game_detail_ts_recommend_item, parent, false)
        return IconNameBinding.bind(rootView)
    }

    override fun convert(
        holder: ViewBindingHolder<ViewBinding>,
        value: Any?,
    ) {
        // Any item that is not a TagGameItem throws ClassCastException here.
        val item = value as TagGameItem
        val binding = holder.binding as IconNameBinding
        binding.nameText.text = item.name
        // 12dp corner radius in pixels
        val radius = (context.resources.displayMetrics.density * 12.0F + 0.5F).toInt()
        // At density 3 the radius is 12*3+0.5=36.5, which toInt truncates to 36 px. Loading
        // through the item view lets Glide tie the request to that view's host lifecycle.
        Glide.with(holder.itemView).load(item.icon).placeholder(R.drawable.placeholder_corner_12)
            .transform(RoundedCorners(radius)).into(binding.icon)
    }
}
