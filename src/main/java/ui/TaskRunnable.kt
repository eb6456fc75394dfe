/*
 * Runs one of two deferred actions chosen by kind. Kind 1 delivers a successful Response to an
 * HTTP callback. Any other kind slides a LinearLayout down from above its resting place, holds it
 * there, slides it back up, and then calls the given function.
 */
package ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import com.meta.android.bobtail.common.net.HttpCallback
import com.meta.android.bobtail.common.net.Response
import com.meta.android.bobtail.common.net.internal.HttpClientImpl

/**
 * kind picks how target and argument are cast; a pair that does not match its kind throws
 * ClassCastException when run.
 * Kind 0, which nothing creates, stands in TaskRunnableUncalled.
 */
class TaskRunnable(val kind: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        val targetObject = target
        val argumentObject = argument
        when (kind) {
            1 -> {
                HttpClientImpl.notifySuccess(targetObject as HttpCallback<Response>, argumentObject as Response)
            }
            else -> {
                val content = targetObject as LinearLayout
                val action = argumentObject as () -> Unit
                // show
                content.visibility = View.VISIBLE
                // Uses the laid-out height; before layout the height is 0, and the panel then
                // appears without sliding.
                val topPos = -(content.height.toFloat())
                content.translationY = topPos
                // hide
                val animator =
                    ValueAnimator.ofFloat(
                        topPos, 0f, 0f, 0f, 0f, 0f,
                        0f, 0f, 0f, 0f, 0f, 0f,
                        topPos
                    )
                // The 13 values are spread evenly, so each of the 12 steps takes about 333 ms: the
                // panel slides in over the first step, holds for about 3333 ms, and slides out
                // over the last.
                animator.duration = 4000L
                animator.addUpdateListener {
                    content.translationY = it.animatedValue as Float
                }
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Runs after the slide-out; visibility is left as VISIBLE here.
                        action()
                    }
                })
                animator.start()
            }
        }


    }
}
