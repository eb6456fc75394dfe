/*
 * Runs when a reply's expand state changes in the appraise detail dialog, and first detaches
 * overscroll handling. When built with expand set, it animates from zero to the stored offset or
 * the list's current translation over 150 ms. Frame updates and the animation's end go to shared
 * listeners, and the running animator is kept on the dialog's listener holder. Expanding all
 * replies also records an analytics event.
 */
package com.meta.box.ui.detail.appraise.detail

import android.animation.ValueAnimator
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.comment.ConditionalEndListener
import app.family.CompositeAnimatorListener
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.ui.view.OverscrollLinearLayoutManager
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ExpandAnimationAction(
    private val dialog: AppraiseDetailDialog,
    private val expand: Boolean,
    private val position: Int,
) : (Boolean, AppraiseReply?) -> Unit {
    override fun invoke(isExpandAll: Boolean, reply: AppraiseReply?) {
        (dialog.binding.rvDetail.layoutManager as? OverscrollLinearLayoutManager)?.overscrollListener =
            null
        val param = dialog.simpleListenerHolder
        // Open means not all replies are expanded; it picks the stored offset rather than the
        // list's translation as the animated distance.
        val open = !isExpandAll
        val fragment = FragmentVisibleCheck(dialog)
        if (expand) {
            param.simpleListener.getLayoutManager()?.overscrollListener = null
            param.simpleListener.setAppBarExpanded(false)
            val rv = param.simpleListener.getRecyclerView()
            val binding = param.simpleListener.getBinding()
            // Nothing to animate when the list already sits at the target position
            if (open && param.offset == 0 || !open && rv.translationY == 0f) {
                binding.isEnableLoadMore = true
            } else {
                // Carries the previous animated value from frame to frame for the update listener.
                val lastValue = Ref.IntRef()
                ValueAnimator.ofInt(
                    0, abs(if (open) param.offset else rv.translationY.toInt())
                ).apply {
                    duration = 150L
                    addUpdateListener(CompositeAnimatorListener(1, lastValue, rv, param))
                    addListener(ConditionalEndListener(binding, open, fragment, param, rv, position))
                    start()
                    param.animator = this
                }
            }
        } else {
            param.simpleListener.setAppBarExpanded(false)
        }
        if (isExpandAll) EventTracker.trackEvent(EventCatalog.APPRAISE_REPLY_EXPAND, dialog.eventParams)
    }
}
