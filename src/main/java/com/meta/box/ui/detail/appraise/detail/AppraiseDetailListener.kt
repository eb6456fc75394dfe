/*
 * Adapts an AppraiseDetailDialog to the comment scroll helper's host interface. It exposes the
 * dialog's load-more module, detail list and layout manager.
 */
package com.meta.box.ui.detail.appraise.detail

import androidx.core.view.isVisible
import app.comment.CommentScrollHelper
import com.meta.box.ui.view.OverscrollLinearLayoutManager

internal class AppraiseDetailListener(
    val dialog: AppraiseDetailDialog,
) : CommentScrollHelper.ScrollHost {
    override fun getBinding() = dialog.adapter.loadMoreModule
    override fun getRecyclerView() = dialog.binding.rvDetail
    /**
     * Null when the list's layout manager is not an OverscrollLinearLayoutManager.
     */
    override fun getLayoutManager() =
        dialog.binding.rvDetail.layoutManager as? OverscrollLinearLayoutManager

    /**
     * The cover view and its click view are shown or hidden together.
     */
    override fun setAppBarExpanded(expanded: Boolean) {
        dialog.binding.vCover.isVisible = expanded
        dialog.binding.vCoverClick.isVisible = expanded
    }
}
