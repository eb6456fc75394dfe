/*
 * Binds the rows of the recent-games list. Each row shows the game name, a play-time line, a
 * rounded icon loaded through the injected Glide RequestManager, and a lock badge whose icon,
 * background, text color and label follow item.isLock. Tapping the badge only reports the row's
 * position through onItemClickListener. The adapter never flips the lock itself, so the owner must
 * change isLock and refresh the row.
 */
package app.parental

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.util4.CommonUtils.Companion.inflateBinding
import com.meta.box.util.extension.dp
import app.util6.SpannableHelper
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.MyGameItem
import app.viewbinding.GameCategoryRecentItemBinding
import com.meta.box.util.extension.setClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.module.LoadMoreModule

class RecentGameAdapter(private val requestManager: RequestManager) :
    BaseBindingAdapter<MyGameItem, GameCategoryRecentItemBinding>(null), LoadMoreModule {

    private val textColorNormal = "#4D080D2D".toColorInt()
    private val textColorHighlight = "#FF7210".toColorInt()

    /**
     * Receives the adapter position of the tapped lock badge; while it is null, taps are ignored.
     */
    var onItemClickListener: ((Int) -> Unit)? = null

    override fun createViewBinding(parent: ViewGroup, viewType: Int) =
        parent.inflateBinding(RecentItemInflater)

    override fun convert(holder: ViewBindingHolder<GameCategoryRecentItemBinding>, item: MyGameItem) {
        val binding = holder.binding
        binding.tvName.text = item.name
        binding.tvInfo.text = SpannableHelper().apply {
            appendText("玩了")
            appendColor(textColorNormal)
            // Integer division drops the remainder: a duration of 150 shows 2, and anything under
            // 60 shows 0.
            appendText("${item.entity.duration / 60}")
            appendColor(textColorHighlight)
            appendText("分钟")
            appendColor(textColorNormal)
        }.builder
        requestManager
            .load(item.entity.iconUrl)
            .placeholder(R.drawable.placeholder_corner_10)
            .error(R.drawable.placeholder_corner_10)
            .transform(RoundedCorners(10.dp))
            .into(binding.ivIcon)
        // Every bound row resets padding, drawable, background, color and text for both states,
        // because recycled views keep whatever the previous item set.
        binding.tvLock.compoundDrawablePadding = 3.dp
        if (item.isLock) {
            binding.tvLock.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_game_manager_lock
                ), null, null, null
            )
            binding.tvLock.background =
                context.getDrawable(R.drawable.bg_game_lock)
            binding.tvLock.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvLock.text = context.getString(R.string.parental_game_lock)
        } else {
            binding.tvLock.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_game_manager_unlock
                ), null, null, null
            )
            binding.tvLock.background =
                context.getDrawable(R.drawable.bg_game_unlock)

            binding.tvLock.setTextColor("#FFA464".toColorInt())
            binding.tvLock.text = context.getString(R.string.parental_game_unlock)
        }


        binding.tvLock.setClickListener {
            // The position is looked up at tap time, so it reflects the row's current place in the
            // list rather than where it was when bound.
            onItemClickListener?.invoke(getItemPosition(item))
        }
    }
}
