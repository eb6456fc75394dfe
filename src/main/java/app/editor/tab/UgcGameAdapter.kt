/*
 * Binds user-created games into the shared card layout and supports load-more. Each card shows the
 * banner, author avatar and name, and a like count with a leading icon. Left or right spacing is
 * chosen by the item's position parity. Items are identified by id and compared by equality of the
 * whole item.
 */
package app.editor.tab

import kotlinx.coroutines.semaphore.CommentUiHelper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.editor.UgcGameInfo
import com.meta.box.ui.editor.like.ProjectShowReference
import app.viewbinding.GameCardBinding4
import com.chad.library.adapter.base.module.LoadMoreModule

//《用户创建的游戏》
class UgcGameAdapter(
    private val requestManager: RequestManager,
    onLikeClick: ProjectShowReference?
) : BaseDifferAdapter<UgcGameInfo.Games, GameCardBinding4>(UGC_DIFF_CALLBACK), LoadMoreModule {

    private val onLikeClick: ((id: String) -> Unit)? = onLikeClick

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameCardBinding4 {
        val inflater = LayoutInflater.from(parent.context)
        return GameCardBinding4.inflate(inflater, parent, false)
    }

    override fun convert(holder: ViewBindingHolder<GameCardBinding4>, item: UgcGameInfo.Games) {
        val holderBinding = holder.binding
        holderBinding.run {
            requestManager.load(item.banner)
                .centerCrop()
                .into(ugcGameImage)

            requestManager.load(item.userIcon)
                .circleCrop()
                .into(userImage)

            item.ugcGameName.let { gameNameText.text = it }
            item.userName.let { userNameText.text = it }
            // The unlike drawable is placed at the start of the count text. If getDrawable returns
            // null, that side is left empty.
            ContextCompat.getDrawable(
                context,
                R.drawable.icon_ugc_game_unlike
            ).run {
                likeNumText.setCompoundDrawablesWithIntrinsicBounds(this, null, null, null)
            }
            // This card shows loveQuantity, whereas the mixed-feed adapter shows pvCount in the
            // same view.
            CommentUiHelper.formatCount(item.loveQuantity, null)
                .let { likeNumText.text = it }
        }
        onLikeClick?.invoke(item.id.toString())
        // Even positions get the left spacing, odd positions the right one
        val index = getItemPosition(item)
        holderBinding.leftSpace.isVisible = index % 2 == 0
        holderBinding.rightSpace.isVisible = index % 2 != 0
    }

    companion object {
        @JvmStatic
        val UGC_DIFF_CALLBACK = object : DiffUtil.ItemCallback<UgcGameInfo.Games>() {

            override fun areItemsTheSame(
                oldItem: UgcGameInfo.Games,
                newItem: UgcGameInfo.Games
            ): Boolean {
                // Identity rests on id alone, so the same game keeps its row across updates.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: UgcGameInfo.Games,
                newItem: UgcGameInfo.Games
            ): Boolean {
                // Compares the whole item by equals, so a change such as a new loveQuantity
                // rebinds the card.
                return oldItem == newItem
            }
        }
    }
}
