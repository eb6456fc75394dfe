package app.parental

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.ItemGameCategoryRecentListViewBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.box.R
import com.meta.box.data.model.parental.GameManagerSearchHistoryInfo
import com.meta.box.util.extension.setClickListener

/**
 * Parental mode, game search: the games locked before (GameCategorySearchEmptyFragment). Built
 * from SearchGameAdapter, the search-result adapter beside it, with the same row and lock label.
 */
class GameHistoryAdapter(
    private val glideRequests: RequestManager
) : BaseDifferAdapter<GameManagerSearchHistoryInfo, ItemGameCategoryRecentListViewBinding>(DIFF_CALLBACK),
    LoadMoreModule {

    /** Receives the position of the item whose lock label was tapped. */
    var itemClickListener: ((Int) -> Unit)? = null

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GameManagerSearchHistoryInfo>() {
            override fun areItemsTheSame(
                oldItem: GameManagerSearchHistoryInfo,
                newItem: GameManagerSearchHistoryInfo
            ): Boolean = oldItem.gameId == newItem.gameId

            override fun areContentsTheSame(
                oldItem: GameManagerSearchHistoryInfo,
                newItem: GameManagerSearchHistoryInfo
            ): Boolean = oldItem.gameId == newItem.gameId &&
                    oldItem.name == newItem.name &&
                    oldItem.iconUrl == newItem.iconUrl &&
                    oldItem.isLock == newItem.isLock
        }
    }

    /** Puts the load-more row back to its start state (used before a list is submitted anew). */
    fun resetState() {
        reloadPlaceholder()
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemGameCategoryRecentListViewBinding {
        return ItemGameCategoryRecentListViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }

    override fun convert(
        holder: ViewBindingHolder<ItemGameCategoryRecentListViewBinding>,
        item: GameManagerSearchHistoryInfo
    ) {
        holder.binding.run {
            nameText.text = item.name
            glideRequests
                .load(item.iconUrl)
                .placeholder(R.drawable.placeholder_corner_12)
                .error(R.drawable.placeholder_corner_12)
                .transform(RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(12)))
                .into(iconImage)
            tvLock.setCompoundDrawablePadding(kotlin.jvm.internal.AppHelpers.dpToPx(3))
            if (item.isLock) {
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
            tvLock.setClickListener {
                itemClickListener?.invoke(getItemPosition(item))
            }
        }
    }
}
