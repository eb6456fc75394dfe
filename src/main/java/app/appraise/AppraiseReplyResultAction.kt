/*
 * Runs after the reply dialog closes and restores the comment list's scroll and app-bar state. It
 * first removes the list's overscroll listener. When animate is true and an app bar exists, it
 * takes one of two paths. If nothing was replied, it animates the app bar collapse. If a reply was
 * made, it collapses the app bar at once and animates the list back into place. Each path stores
 * its animator in the shared CommentScrollHelper, so a later run can cancel it. A returned reply
 * is then added through AddNewReplyUpdater, and a successful reply is tracked.
 */
package app.appraise

import android.animation.ValueAnimator
import androidx.lifecycle.viewModelScope
import app.comment.AppBarCollapseAnimator
import app.comment.CommentAnimatorListener
import app.comment.CommentScrollHelper
import app.comment.OverscrollEndListener
import app.comment.ScrollTranslateAnimator
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.ui.view.OverscrollLinearLayoutManager
import com.meta.box.util.extension.gone
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AppraiseReplyResultAction(
    val position: Int,
    val data: GameAppraiseData,
    val fragment: GameAppraiseFragment,
    val animate: Boolean
): (Boolean, AppraiseReply?) -> Unit {
    override
    fun invoke(replied: Boolean, newReply: AppraiseReply?) {
        (fragment.binding.rvGameAppraise.layoutManager as? OverscrollLinearLayoutManager)?.let {
            it.overscrollListener = null
        }
        val scrollHelper = fragment.scrollHelper
        val helper = scrollHelper.value
        // The collapse animation runs only when the dialog closed without a reply.
        val collapse = !replied
        if (animate) {
            listener().run {
                getLayoutManager()?.overscrollListener = null
                // A fresh IntRef for each call is handed to the update listener, so values from a
                // previous animation are not carried over.
                val lastValue = Ref.IntRef()
                getAppBarLayout()?.let {
                    val recyclerView = getRecycler()
                    val bottomView = getTargetView()
                    val loadMoreModule = getLoadMoreModule()
                    val layoutManager = getLayoutManager()
                    if (collapse) {
                        // Any running animation is cancelled first so two animators do not drive
                        // the same views.
                        if (helper.animating) {
                            helper.animator?.cancel()
                        }
                        // Distance is the helper's offset plus the app bar's translation,
                        // truncated. For example, offset -120 and translationY 40.5 give 120 + 40
                        // = 160.
                        val end = abs(helper.offset) + abs(it.translationY).toInt()
                        ValueAnimator.ofInt(0, end).apply {
                            duration = 150
                            addUpdateListener(AppBarCollapseAnimator(lastValue, helper, recyclerView, it, bottomView, end))
                            addListener(CommentAnimatorListener(helper, loadMoreModule, bottomView))
                            start()
                            helper.animator = this
                        }
                    } else {
                        // The app bar's translation moves onto the list, and the app bar is reset
                        // to 0. For example, list -30 and app bar 20 give list -50, so the offset
                        // is 50.
                        getAppBarLayout()?.setExpanded(false, false)
                        recyclerView.translationY -= it.translationY
                        it.translationY = 0f
                        val offset = abs(recyclerView.translationY).toInt()
                        // With no translation left, the end-of-animation work runs at once: the
                        // animating flag clears, load-more turns on, the bottom view hides, and
                        // the list scrolls to the row.
                        if (offset == 0) {
                            helper.animating = false
                            loadMoreModule.isEnableLoadMore = true
                            bottomView?.gone(true)
                            helper.scrollToPosition(layoutManager, recyclerView, position)
                        } else {
                            // OverscrollEndListener gets the same pieces as the immediate branch,
                            // so it can finish the same way when the animation ends.
                            ValueAnimator.ofInt(0, offset).apply {
                                duration = 150
                                addUpdateListener(ScrollTranslateAnimator(lastValue, recyclerView, helper, bottomView, offset))
                                addListener(OverscrollEndListener(helper, loadMoreModule, bottomView, layoutManager, recyclerView, position))
                                start()
                                helper.animator = this
                            }
                        }
                    }
                }
            }
        } else {
            // Without animation, only the target view is hidden, and scroll state is left as it
            // is.
            listener().getTargetView()?.gone(true)
        }
        // Adding the reply runs in viewModelScope, independent of the animation, and only when the
        // dialog returned a reply object.
        if (newReply != null) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch { AddNewReplyUpdater(viewModel, newReply)() }
        }
        if (replied) {
            EventTracker.trackEvent(EventCatalog.APPRAISE_REPLY_PUBLISHED, "gameid" to fragment.gameId, "reviewid" to data.commentId)
        }
    }
    /**
     * The host is read from scrollHelper.value on each call instead of being cached.
     */
    private fun listener(): CommentScrollHelper.Host {
        return fragment.scrollHelper.value.listener
    }
}
