/*
 * Tracks the dialog's shake animation: it marks the dialog as busy while the animation runs, and
 * afterwards shows the pop-up hint unless the protocol checkbox is ticked.
 */
package app.editor2

import android.view.animation.Animation
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class PopAnimationListener(
    private val dialog: UgcCreatorProtocolDialog
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        dialog.agreeAnimating = true
    }

    override fun onAnimationEnd(animation: Animation) {
        dialog.agreeAnimating = false
        // The hint becomes visible only while the box is unchecked.
        dialog.binding.protocolPopText.setVisibilityAnimatedPartial(!dialog.binding.protocolCheckBox.isChecked)
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
