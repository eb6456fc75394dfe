/*
 * Exposes the appraisal fragment's list, cover view, coordinator layout, app bar and load-more
 * module to CommentScrollHelper. Each is read from the fragment's binding on every call, so the
 * fragment's view must exist; collapseComment does nothing.
 */
package app.appraise

import app.comment.CommentScrollHelper
import com.meta.box.ui.view.OverscrollLinearLayoutManager

class AppraiseListHost(private val fragment: GameAppraiseFragment) : CommentScrollHelper.Host {
    override fun getRecycler() = fragment.binding.rvGameAppraise
    override fun getLayoutManager() =
        fragment.binding.rvGameAppraise.layoutManager as? OverscrollLinearLayoutManager
    override fun getTargetView() = fragment.binding.vCover
    override fun getCoordinator() = fragment.binding.clLayout
    override fun getAppBarLayout() = fragment.binding.appBarLayout
    override fun getLoadMoreModule() = fragment.detailAdapter.loadMoreModule
    override fun collapseComment() = Unit
}
