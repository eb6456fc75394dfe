/*
 * Copies each animation frame's float value into the loading mask's alpha, so the animator's
 * keyframes become the mask's fade.
 */
package app.editor.avatar

import android.animation.ValueAnimator

class LoadingAlphaListener(
    private val controller: AvatarLoadingWhole
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        controller.loadingBinding.ivMaskNew.alpha = value
    }
}
