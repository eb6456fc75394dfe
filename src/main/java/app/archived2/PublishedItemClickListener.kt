/*
 * Handles a tap on an item's more button in the published list by logging it and opening a dialog.
 * Its confirm action opens the game, its cancel action deletes the item through the fragment's
 * view model and its extra action only logs an event. Every event carries the item's id as
 * file_id.
 */
package app.archived2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Handles child-view clicks on the published list (type 0); the article detail page branch
 * stands in PublishedItemClickListenerUncalled.
 */
class PublishedItemClickListener(val fragment: BaseFragment, val type: Int) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 0：已发布列表，其他：文章详情
        when (type) {
            // Only type 0 has a branch, so any other type does nothing. The cast requires type 0
            // to be paired with an ArchivedPublishedFragment, as that fragment does; any other
            // fragment throws ClassCastException.
            0 -> {
                val fragment = fragment as ArchivedPublishedFragment
                val info = fragment.adapter.getItem(position)
                EventTracker.trackEvent(EventCatalog.PUBLISHED_ITEM_FILE_CLICK, "file_id" to info.id)
                // The dialog is shown through the fragment's child fragment manager with the tag
                // published, so it follows that fragment's lifecycle.
                ArchivedPublishedDialog(
                    onConfirm = {
                        fragment.onClickOpenGame(info)
                        EventTracker.trackEvent(EventCatalog.GAME_OPEN_CLICK, "file_id" to info.id)
                    },
                    onCancel = {
                        fragment.viewModel.delete(info.id)
                        EventTracker.trackEvent(EventCatalog.PUBLISHED_DELETE_CLICK, "file_id" to info.id)
                    },
                    onExtra = {
                        EventTracker.trackEvent(EventCatalog.PUBLISHED_ITEM_SHOW, "file_id" to info.id)
                    },
                ).show(fragment.childFragmentManager, "published")
            }
        }
    }
}
