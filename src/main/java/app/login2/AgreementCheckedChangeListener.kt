/*
 * Wraps a checkbox listener for the agreement dialog. Every change goes to the wrapped listener
 * first. A tick then logs the click event, cancels a running shake and hides the hint.
 */
package app.login2

import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.util.extension.gone

/**
 * CheckBox 勾选状态变化监听
 */
internal class AgreementCheckedChangeListener(
    private val listener: CompoundButton.OnCheckedChangeListener,
    private val dialog: LoginAgreementDialog2,
) : CompoundButton.OnCheckedChangeListener {
    override  fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        listener.onCheckedChanged(button, isChecked)
        if (isChecked) {
            if (!dialog.skipCheckCallback) {
                EventTracker.trackEvent(EventCatalog.AGREEMENT_CHECK_CLICK)
            }
            if (dialog.shaking) {
                (dialog.shakeAnimation.value as TranslateAnimation).cancel()
            }
            dialog.privacyBinding().tvPrivacyPop.gone(true)
        }
        // Cleared on every change, so a suppression raised for one programmatic toggle affects
        // only that callback.
        dialog.skipCheckCallback = false
    }
}
