/*
 * Lets the user drag a dialog view upward to dismiss it, or springs it back otherwise. Touch down
 * stores the finger's y in the shared FloatRef. Each move shifts translationY by the finger's
 * offset from that point, clamped so the view never goes below its rest position. On release or
 * cancel, the upward distance as a fraction of view.bottom picks one of three outcomes: remove at
 * once, animate off and then remove, or animate back to zero.
 */
package com.meta.box.function.metaverse

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import app.viewbinding.ConfirmDialogBinding5 as ConfirmDialogBinding
import kotlin.jvm.internal.Ref

class DragDismissTouchListener(
    private val startY: Ref.FloatRef,
    private val host: UgcShareDialogController,
    private val config: EditorConfigJsonEntity,
    private val dialog: ConfirmDialogBinding,
    private val timer: LanvaLioCountdownTimer,
    private val container: ViewGroup,
    private val activity: Activity
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY.element = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // With startY 100, event.y 80 and translationY -10 the result is -30; any positive
                // result is clamped to 0, so the view only moves up.
                val y = view.translationY + event.y - startY.element
                view.translationY = if (y > 0) 0f else y
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val translationY = view.translationY + event.y - startY.element
                // A downward result counts as 0; with bottom 400, translationY -150 gives 0.375,
                // which takes the animated dismiss branch.
                val progress = kotlin.math.abs(if (translationY > 0) 0f else translationY) / view.bottom
                when {
                    // Dragged past the view's full bottom height, the dialog is removed from the
                    // container at once, with no animation.
                    progress > 1f -> {
                        host.reportEditorUpdate(config, false)
                        dialog.rollbackButton.isClickable = false
                        timer.cancel()
                        host.countdownTimer = null
                        container.removeView(dialog.root)
                    }

                    // Past 30% the view animates up to twice its bottom height, and
                    // RemoveLanvaLioViewAction removes it. In both dismiss paths the rollback
                    // button stops accepting clicks.
                    progress > 0.3f -> {
                        host.reportEditorUpdate(config, false)
                        dialog.rollbackButton.isClickable = false
                        UgcShareDialogController.animateViewTranslation(
                            view = view,
                            startY = view.translationY,
                            endY = -view.bottom.toFloat() * 2,
                            onEnd = RemoveLanvaLioViewAction(activity, container, dialog)
                        )
                        timer.cancel()
                        host.countdownTimer = null
                    }

                    else -> {
                        // Below 30% the view animates back to translationY 0, and the listener
                        // does nothing when the animation ends.
                        val startTranslationY = view.translationY
                        UgcShareDialogController.animateViewTranslation(view, startTranslationY, 0f, NoOpAnimatorListener)
                    }
                }
            }
        }
        // Returning true consumes every event, so the view keeps getting the move and up events of
        // the gesture.
        return true
    }
}
