/*
 * Binds game entries as poster cards: a Glide-loaded image with rounded corners, a title, and a
 * subtitle shown only when a description exists. The image width is computed once, when the first
 * view is created, as screen width minus 32dp, and convert applies it to every holder. Diffing
 * treats items with the same id as one entry and compares title, image URL, description and type
 * for content changes.
 */
package app.talvolor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.PosterTitleBinding
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.module.LoadMoreModule
import app.util6.AspectImageTarget
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class TalvoLorPosterAdapter : BaseDifferAdapter<ChoiceGameInfo, PosterTitleBinding>(DIFF_CALLBACK), LoadMoreModule {

    private var maxImageWidth = 0

    private val hasLoggedScreenSize = AtomicBoolean(false)

    override fun convert(holder: ViewBindingHolder<PosterTitleBinding>, item: ChoiceGameInfo) {
        holder.binding.run {
            // createViewBinding runs before any holder is bound, so this width is already set by
            // the time convert runs.
            posterImage.layoutParams.width = maxImageWidth

            Glide.with(posterImage)
                .load(item.imageUrl)
                .placeholder(R.drawable.placeholder_corner_10)
                .transform(RoundedCorners(10f.dp))
                .into(AspectImageTarget(posterImage))

            title.text = item.title
            // 处理描述文本,如果描述为空,则不显示描述标题
            val description = item.description
            // The subtitle is toggled on every bind, so a recycled holder also hides a stale
            // subtitle when the new item has no description.
            if (description.isNullOrEmpty()) {
                subTitle.setVisibilityAnimatedPartial(false)
            } else {
                subTitle.setVisibilityAnimatedPartial(true)
                subTitle.text = item.description
            }
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): PosterTitleBinding {
        // [调试日志]
        if (!hasLoggedScreenSize.getAndSet(true)) {
            val screenWidth = context.resources.displayMetrics.widthPixels
            maxImageWidth = screenWidth - 32.dp
            Timber.i("screenWidth= ${context.resources.displayMetrics.widthPixels}, maxImageWidth=${maxImageWidth} , ${32.dp}, ${8.dp}")
        }

        return PosterTitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
    }

    companion object {
        private val DIFF_CALLBACK = TalvoLorDiffCallback()
    }

    /**
     * A same-id item is rebound only when one of the four compared fields changes; changes to any
     * other field are ignored.
     */
    private class TalvoLorDiffCallback : DiffUtil.ItemCallback<ChoiceGameInfo>() {

        override fun areItemsTheSame(
            oldItem: ChoiceGameInfo,
            newItem: ChoiceGameInfo
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ChoiceGameInfo,
            newItem: ChoiceGameInfo
        ): Boolean {
            return oldItem.title == newItem.title
                    && oldItem.imageUrl == newItem.imageUrl
                    && oldItem.description == newItem.description
                    && oldItem.type == newItem.type
        }
    }
}
