/*
 * Binds a mixed feed of game results into one shared card layout and supports load-more. Each item
 * is bound either as a user-created game or as a PGC game. User-created cards show the author
 * avatar, author name and play count. PGC cards hide those views and show only the image and
 * display name. The diff callback identifies rows by local game type plus both ids, so list
 * updates animate per game. setup turns load-more on for this feed.
 */
package app.editor.tab

import kotlinx.coroutines.semaphore.CommentUiHelper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.MultiGameListData
import com.meta.box.data.model.editor.MultiTsGameResult
import com.meta.box.data.model.editor.UgcGameInfo
import com.meta.box.util.extension.setFormattedText
import app.viewbinding.GameCardBinding4
import com.chad.library.adapter.base.module.LoadMoreModule

//《TS游戏》
class MultiTsGameAdapter(
    private val requestManager: RequestManager
) : BaseDifferAdapter<MultiTsGameResult, GameCardBinding4>(DIFF_CALLBACK), LoadMoreModule {
    private val onGameIdSelected: ((id: String?) -> Unit)? = null

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameCardBinding4 {
        val inflater = LayoutInflater.from(parent.context)
        return GameCardBinding4.inflate(inflater, parent, false)
    }

    /**
     * A row that is neither UGC nor PGC falls through to the UGC binding. That binding copes with
     * a null ugcInfo, because every field it reads is null-safe.
     */
    override fun convert(holder: ViewBindingHolder<GameCardBinding4>, item: MultiTsGameResult) {
        val holderBinding = holder.binding
        when {
            item.isUgcGame -> {
                bindUgcGame(item.ugcInfo, holderBinding)
            }
            item.isPgcGame -> {
                bindPgcGame(item.pgcInfo, holderBinding)
            }
            else -> {
                bindUgcGame(item.ugcInfo, holderBinding)
            }
        }

        // Even positions get the left spacing, odd positions the right one
        val index = getItemPosition(item)
        // Parity of the list position picks the spacer, so a two-column grid gets its gutter on
        // the inner side. For example, position 4 shows leftSpace and position 5 shows rightSpace.
        holderBinding.leftSpace.isVisible = index % 2 == 0
        holderBinding.rightSpace.isVisible = index % 2 != 0
    }

    /**
     * Makes the author, hot and count views visible on every bind, because a recycled holder may
     * last have shown a PGC card. bindPgcGame hides these same five views.
     */
    private fun bindUgcGame(item: UgcGameInfo.Games?, rootBinding: GameCardBinding4) {
        rootBinding.run {
            hotImage.isVisible = true
            userImage.isVisible = true
            portraitBackground.isVisible = true
            userNameText.isVisible = true
            likeNumText.isVisible = true
            requestManager.load(item?.banner)
                .centerCrop()
                .into(ugcGameImage)
            requestManager.load(item?.userIcon)
                .circleCrop()
                .into(userImage)
            item?.ugcGameName.let { gameNameText.text = it }
            item?.userName.let { userNameText.text = it }
            // A null pvCount is formatted as 0 and then placed into the ugc_detail_user_play
            // string.
            item?.pvCount.let { likeNumText.setFormattedText(R.string.ugc_detail_user_play, CommentUiHelper.formatCount(it ?: 0L, null)) }
        }
        onGameIdSelected?.invoke(item?.id.toString())
    }

    /**
     * Hides the hot badge, author views and count, so only the image and displayName are drawn.
     * The hidden views keep whatever text they last held.
     */
    private fun bindPgcGame(item: MultiGameListData?, rootBinding: GameCardBinding4) {
        rootBinding.run {
            hotImage.isVisible = false
            userImage.isVisible = false
            portraitBackground.isVisible = false
            userNameText.isVisible = false
            likeNumText.isVisible = false
            requestManager.load(item?.image)
                .centerCrop()
                .into(ugcGameImage)
            item?.displayName.let { gameNameText.text = it }
        }
        onGameIdSelected?.invoke(item?.id.toString())
    }

    /**
     * Finishes the load-more set-up of the feed (its one caller:
     * EditorSquareFragment.initView, right after the load-more listener), as the load-more set-up
     * of other lists does (TalvoLorMoreFragment.configureLoadMore): load-more on, but not for a first
     * page that does not fill the screen.
     */
    fun setup() {
        loadMoreModule.isEnableLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    companion object {
        @JvmStatic
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MultiTsGameResult>() {

            // When both pgcInfo values are null, that part compares true, so a UGC row is matched
            // by its type and ugcInfo id alone. The same holds the other way for PGC rows.
            override fun areItemsTheSame(
                oldItem: MultiTsGameResult,
                newItem: MultiTsGameResult
            ): Boolean {
                return oldItem.localGameType == newItem.localGameType
                        && oldItem.ugcInfo?.id == newItem.ugcInfo?.id
                        && oldItem.pgcInfo?.id == newItem.pgcInfo?.id
            }

            // Any difference reported by equals on ugcInfo or pgcInfo rebinds the row. Because
            // areItemsTheSame matched first, that difference counts as a change rather than a
            // removal plus an insert.
            override fun areContentsTheSame(
                oldItem: MultiTsGameResult,
                newItem: MultiTsGameResult
            ): Boolean {
                return oldItem.localGameType == newItem.localGameType
                        && oldItem.ugcInfo == newItem.ugcInfo
                        && oldItem.pgcInfo == newItem.pgcInfo
            }
        }
    }
}
