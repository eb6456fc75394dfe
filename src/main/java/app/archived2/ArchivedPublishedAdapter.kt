/*
 * Displays published archived games in a diffing list adapter with load-more support. The shared
 * diff callback matches rows by id and rebinds them when the items are not equal. Each bound row
 * loads its banner with Glide, shows the name and the formatted like count, sends a tracking event
 * and gets a touch listener.
 */
package app.archived2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.analytics.EventCatalog
import app.analytics.EventTracker
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameItemBinding8
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.box.R
import com.meta.box.data.model.archived.ArchivedMainInfo

class ArchivedPublishedAdapter(
    private val requestManager: RequestManager,
) : BaseDifferAdapter<ArchivedMainInfo.Games, GameItemBinding8>(DIFF_CALLBACK), LoadMoreModule {

    companion object {
        /**
         * One callback instance is shared by every adapter of this type, which works because it
         * has no fields.
         */
        val DIFF_CALLBACK = ArchivedGamesDiffCallback()
    }

    class ArchivedGamesDiffCallback : DiffUtil.ItemCallback<ArchivedMainInfo.Games>() {

        override fun areItemsTheSame(
            oldItem: ArchivedMainInfo.Games,
            newItem: ArchivedMainInfo.Games
        ): Boolean {
            // Same id means the same row, so DiffUtil can move or update it instead of removing it
            // and inserting a new one.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ArchivedMainInfo.Games,
            newItem: ArchivedMainInfo.Games
        ): Boolean {
            // Relies on the item's equals, so what counts as a change depends on how Games defines
            // equality.
            return oldItem == newItem
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameItemBinding8 {
        return GameItemBinding8.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_archived_published, parent, false)
        )
    }

    override fun convert(
        holder: ViewBindingHolder<GameItemBinding8>,
        item: ArchivedMainInfo.Games
    ) {
        requestManager.load(item.banner).centerCrop().into(holder.binding.iv)
        holder.binding.tvGameName.text = item.ugcGameName
        holder.binding.tvLikeNum.text = CommentUiHelper.formatCount(item.loveQuantity, null)
        EventTracker.trackWithMap(
            EventCatalog.ARCHIVED_GAME_CLICK,
            mapOf(
                "source" to 3L,
                "file_id" to item.id
            )
        )
        holder.binding.root.setOnTouchListener(ArchivedPublishedTouchListener())
    }
}
