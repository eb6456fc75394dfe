/*
 * Binds game search results into the recent-game row layout: game name, rounded icon and a lock or
 * unlock label. Each bind attaches a SearchGameItemClickListener to the label, and that listener
 * reports the item's current position to itemClickListener. SearchGameDiffCallback ties rows to
 * gameInfo.id and rebinds a row only when one of six gameInfo fields changes.
 */
package app.parental

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.inflateBinding
import app.viewbinding.ItemGameCategoryRecentListViewBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.search.SearchGameDisplayInfo
import com.meta.box.util.extension.setClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
* 青少年模式-搜索游戏结果Adapter
*/
class SearchGameAdapter(
    private val glideRequests: RequestManager,
    private val showRawName: Boolean // 为 true 时展示搜索结果中的名称
) : BaseDifferAdapter<SearchGameDisplayInfo, ItemGameCategoryRecentListViewBinding>(DIFF_CALLBACK),
    LoadMoreModule {

    /**
     * Receives the Int that adapter.getItemPosition returns for the tapped item. When this is null, taps on the
     * lock label do nothing.
     */
    var itemClickListener: ((Int) -> Unit)? = null

    companion object {
        /**
         * Shared callback instance handed to the BaseDifferAdapter constructor.
         */
        val DIFF_CALLBACK = SearchGameDiffCallback()
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemGameCategoryRecentListViewBinding {
        // GameCategoryRecentInflater supplies the ItemGameCategoryRecentListViewBinding.inflate
        // call.
        return parent.inflateBinding(GameCategoryRecentInflater
        )
    }

    override fun convert(holder: ViewBindingHolder<ItemGameCategoryRecentListViewBinding>, item: SearchGameDisplayInfo) {
        holder.binding.run {
            if (showRawName) {
                nameText.text = item.displayName
            } else {
                nameText.text = item.gameInfo.displayName
            }
            // The same placeholder covers loading and failed loads; corners are rounded with
            // dpToPx(12).
            glideRequests
                .load(item.gameInfo.iconUrl)
                .placeholder(R.drawable.placeholder_corner_12)
                .error(R.drawable.placeholder_corner_12)
                .transform(RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(12)))
                .into(iconImage)

            // Padding between the lock icon and the text is set on every bind, in both states.
            val space = kotlin.jvm.internal.AppHelpers.dpToPx(3)
            tvLock.setCompoundDrawablePadding(space)
            // Both branches set icon, background, text colour and text, so a recycled row never
            // keeps the other state's look.
            if (item.gameInfo.isLock) {
                val imgLeft = ContextCompat.getDrawable(context, R.drawable.ic_game_manager_lock)
                tvLock.setCompoundDrawablesWithIntrinsicBounds(imgLeft, null, null, null)
                tvLock.setBackground(context.getDrawable(R.drawable.bg_game_lock))
                tvLock.setTextColor(ContextCompat.getColor(context, R.color.white))
                tvLock.setText(context.getString(R.string.parental_game_lock))
            } else {
                val imgLeft = ContextCompat.getDrawable(context, R.drawable.ic_game_manager_unlock)
                tvLock.setCompoundDrawablesWithIntrinsicBounds(imgLeft, null, null, null)
                tvLock.setBackground(context.getDrawable(R.drawable.bg_game_unlock))
                tvLock.setTextColor(Color.parseColor("#FFA464"))
                tvLock.setText(context.getString(R.string.parental_game_unlock))
            }
            // A new listener is made on each bind and keeps this item, so the position is looked
            // up when the label is tapped, not fixed at bind time.
            tvLock.setClickListener(SearchGameItemClickListener(this@SearchGameAdapter, item))
        }
    }

    class SearchGameDiffCallback : DiffUtil.ItemCallback<SearchGameDisplayInfo>() {
        override fun areContentsTheSame(
            oldItem: SearchGameDisplayInfo,
            newItem: SearchGameDisplayInfo
        ): Boolean {
            // Only these six gameInfo fields count as contents; a difference in any other field,
            // such as the outer displayName, leaves the row as bound.
            return oldItem.gameInfo.id == newItem.gameInfo.id &&
                    oldItem.gameInfo.rating == newItem.gameInfo.rating &&
                    oldItem.gameInfo.displayName == newItem.gameInfo.displayName &&
                    oldItem.gameInfo.description == newItem.gameInfo.description &&
                    oldItem.gameInfo.fileSize == newItem.gameInfo.fileSize &&
                    oldItem.gameInfo.iconUrl == newItem.gameInfo.iconUrl
        }

        override fun areItemsTheSame(
            oldItem: SearchGameDisplayInfo,
            newItem: SearchGameDisplayInfo
        ): Boolean {
            // Rows are matched by gameInfo.id alone.
            return oldItem.gameInfo.id == newItem.gameInfo.id
        }
    }
}
