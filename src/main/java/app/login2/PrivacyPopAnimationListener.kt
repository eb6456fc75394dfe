/*
 * Sets the dialog's shaking flag while an animation runs. When the animation ends, it clears the
 * flag and shows the privacy pop-up text only if the privacy checkbox is still unchecked.
 */
package app.login2

import android.view.animation.Animation
import com.meta.box.util.extension.setVisibilityAnimatedPartial

internal class PrivacyPopAnimationListener(private val dialog: LoginAgreementDialog2) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        this.dialog.shaking = true
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        this.dialog.shaking = false

        dialog.privacyBinding().tvPrivacyPop.setVisibilityAnimatedPartial(!dialog.privacyBinding().cbPrivacy.isChecked)
    }
}
