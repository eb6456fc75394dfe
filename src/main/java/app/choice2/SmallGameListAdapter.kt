/*
 * Shows each game of a small card as a fixed-size image, center-cropped and rounded by 16dp,
 * loaded through the shared Glide RequestManager with a rounded placeholder.
 */
package app.choice2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.ViewBindingHolder
import app.viewbinding.ChoiceCardImageItemBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import kotlin.jvm.internal.AppHelpers
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SmallGameListAdapter(
    val glide: RequestManager,
    list: List<ChoiceGameInfo>?
) : ChoiceGameBaseHolder<ChoiceCardImageItemBinding>(list) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ChoiceCardImageItemBinding {
        return ChoiceCardImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
    }

    override fun convert(holder: ViewBindingHolder<ChoiceCardImageItemBinding>, item: ChoiceGameInfo) {
        holder.binding.apply {
            imageView.apply {
                // The size is forced on every bind, so each item keeps a 180x90dp, 2:1 box
                // whatever the layout declares; at density 2 that is 360x180px.
                layoutParams.width = AppHelpers.dpToPx(180)
                layoutParams.height = AppHelpers.dpToPx(90)
            }
            glide.load(item.imageUrl)
                .placeholder(R.drawable.placeholder_corner_16)
                .transform(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(16)))
                .into(imageView)
        }
    }

}
