/*
 * Restores the follow button when an animator stops. A normal end and a cancel both call the
 * fragment's updateAttentionView with followCircle set to true.
 */
package app.prirenix.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.meta.box.ui.community.main.PrireNixMainFragment

/**
 * 动画监听
 *
 * 动画结束/取消时恢复关注按钮的状态。
 */
class AnimationEndListener(
    private val fragment: PrireNixMainFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (fragment.hasView()) {
            fragment.updateAttentionView(followCircle = true)
        }
    }

    /**
     * A cancel is handled the same way as an end, so the button is restored however the animator
     * stops.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (fragment.hasView()) {
            fragment.updateAttentionView(followCircle = true)
        }
    }
}
