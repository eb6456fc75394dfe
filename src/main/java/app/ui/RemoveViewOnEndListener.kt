/*
 * Removes the animated image from its layout once the animation ends; removeViewInLayout does not
 * request a new layout pass.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import com.meta.box.ui.view.FullScreeLoveLayout

internal class RemoveViewOnEndListener(private val layout: FullScreeLoveLayout, private val view: ImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        layout.removeViewInLayout(view)
    }
}
