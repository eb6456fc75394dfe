/*
 * Shows posts as fixed-width horizontal video cards. Each card is sized once, when it is inflated,
 * from the screen width. convert then fills in the title, a read count with the publish time and a
 * rounded cover image loaded through the shared Glide request manager.
 */
package ui.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.util6.TimeFormatter
import app.viewbinding.LayoutItemSubscribeVideoBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.function.prirenix.analytic.AnalyzeTortaNoHelper
import com.meta.box.util.extension.setWidth
import kotlin.jvm.internal.AppHelpers
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.util.Date

class SubscribeVideoAdapter(
    private val glide: RequestManager,
    list: ArrayList<CircleArticleFeedInfo>?
) : BaseBindingAdapter<CircleArticleFeedInfo, LayoutItemSubscribeVideoBinding>(list) {
    override fun createViewBinding(parent: ViewGroup, viewType: Int): LayoutItemSubscribeVideoBinding {
        // The width is set at inflation, not on each bind. For example, if the two paddings come
        // to 72 px on a 1080 px screen, the width is (1080 - 72) * 2 / 3 = 672 px.
        return LayoutItemSubscribeVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            // Card width: two thirds of the screen width minus the side paddings
            clParentContent.setWidth(
                (parent.context.resources.displayMetrics.widthPixels - AppHelpers.dpToPx(16) - AppHelpers.dpToPx(8)) * 2 / 3
            )
        }
    }

    override fun convert(holder: ViewBindingHolder<LayoutItemSubscribeVideoBinding>, item: CircleArticleFeedInfo) {
        // Only pair.first is used here, as the title text.
        val pair = AnalyzeTortaNoHelper.buildPostShowingContent(item)
        holder.binding.apply {
            tvTitle.text = pair.first
            // The read count shown is clickCount + 1, so a clickCount of 99 is formatted from 100.
            // It is joined with a middle dot to the relative date, and Date reads createTime as
            // epoch milliseconds.
            tvInfo.text = "${
                context.getString(
                    R.string.article_read_count, CommentUiHelper.formatCount(
                        item.clickCount + 1L, null
                    )
                )
            } · ${
                TimeFormatter.formatRelativeDate(context, Date(item.createTime))
            }"
            val vb = AnalyzeTortaNoHelper.getVideoBean(item)
            // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped
            // image.
            glide.load(vb?.url)
                .placeholder(R.drawable.placeholder_corner_10)
                .transform(
                    CenterCrop(),
                    RoundedCorners(AppHelpers.dpToPx(10))
                )
                .into(ivCover)
        }
    }
}
