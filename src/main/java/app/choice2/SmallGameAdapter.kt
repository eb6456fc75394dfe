/*
 * Shows game images in the small card's grid, each sized to half the screen width less margins and
 * fixed at 80dp high. The width is worked out once, at the first holder creation. Every later bind
 * applies it to the image's layout params, then Glide loads the center-cropped, 16dp-rounded
 * image.
 */
package app.choice2

import com.meta.box.util.extension.dp

import android.view.LayoutInflater
import android.view.ViewGroup
import logging.Logger2
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import app.ui.base.ViewBindingHolder
import app.viewbinding.ChoiceCardImageItemBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import java.util.concurrent.atomic.AtomicBoolean

class SmallGameAdapter(
    private val glide: RequestManager,
    list: List<ChoiceGameInfo>?,
): ChoiceGameBaseHolder<ChoiceCardImageItemBinding>(list) {

    /**
     * Zero until the first createViewBinding. convert only runs on holders created after that, so
     * it always reads the computed width.
     */
    private var itemWidth = 0
    private val initialized = AtomicBoolean(false)

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ChoiceCardImageItemBinding {
        // getAndSet lets only the first holder creation compute the width. Example at density 3 on
        // a 1080px screen: (1080 - 96) / 2 - 24 = 468px.
        if (!initialized.getAndSet(true)) {
            itemWidth = (context.resources.displayMetrics.widthPixels - (16 * 2).dp) / 2 - 8.dp
            Logger2.i("screenWidth= ${context.resources.displayMetrics.widthPixels}, maxImageWidth=$itemWidth , ${(16 * 2).dp}, ${8.dp}")
        }
        return ChoiceCardImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
    }

    override fun convert(holder: ViewBindingHolder<ChoiceCardImageItemBinding>, item: ChoiceGameInfo) {
        item.let { game ->
            Logger2.i("convert=$itemWidth")
            val binding = holder.binding
            binding.imageView
                .apply {
                    // The existing layout params are changed in place, so the new size takes
                    // effect at the next layout pass.
                    layoutParams.width = itemWidth
                    layoutParams.height = 80.dp
                }
                .run {
                    glide.load(game.imageUrl)
                        .placeholder(R.drawable.placeholder_corner_16)
                        .transform(CenterCropTransform(), RoundedCornersTransform(16.dp))
                        .into(this)
                }
        }
    }
}
