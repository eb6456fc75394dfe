/*
 * Shows circle entries in a diffed list with load-more support. Each row gets a rounded icon
 * loaded through the given Glide RequestManager, the circle name, and a line joining the formatted
 * feed count and new-feed count.
 */
package app.community.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import kotlinx.coroutines.semaphore.CommentUiHelper.formatCount
import app.viewbinding.CircleItemBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.community.PrireNixMainResult.PrireNixMainInfo
import kotlin.jvm.internal.AppHelpers
import com.chad.library.adapter.base.module.LoadMoreModule

class PrireNixAdapter(val imageLoader: RequestManager) :
    BaseDifferAdapter<PrireNixMainInfo, CircleItemBinding>(DIFF_CALLBACK), LoadMoreModule {

    class PrireNixDiffCallback : DiffUtil.ItemCallback<PrireNixMainInfo>() {
        /**
         * Rows are matched by id, so an entry whose fields change but keeps its id is updated in
         * place rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: PrireNixMainInfo, newItem: PrireNixMainInfo): Boolean =
            oldItem.id == newItem.id

        /**
         * The content check relies on PrireNixMainInfo's equals, so the lint warning about it is
         * suppressed.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: PrireNixMainInfo,
            newItem: PrireNixMainInfo
        ): Boolean = oldItem == newItem

    }

    companion object {
        /**
         * A single callback instance is shared by every adapter of this type.
         */
        val DIFF_CALLBACK = PrireNixDiffCallback()
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): CircleItemBinding {
        return CircleItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_select_circle,
                parent,
                false
            )
        )
    }

    override fun convert(
        holder: ViewBindingHolder<CircleItemBinding>,
        item: PrireNixMainInfo
    ) {
        // The corner radius is 16 dp converted to pixels, so the rounding scales with screen
        // density.
        imageLoader.load(item.icon)
            .transform(RoundedCorners(AppHelpers.dpToPx(16)))
            .into(holder.binding.ivCircle)

        holder.binding.tvCircleName.text = item.name
        // formatCount gets null as its second argument for both counts, and a fixed label follows
        // each number.
        holder.binding.tvDes.text =
            formatCount(item.feedCount, null) + "帖子 · " + formatCount(item.newFeedCount, null) + "新帖"
    }


}
