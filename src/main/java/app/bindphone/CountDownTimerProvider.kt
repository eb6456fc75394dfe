/*
 * Factory handed to lazy by the dialog, building its single verification-code countdown timer.
 */
package app.bindphone

import android.os.CountDownTimer

internal class CountDownTimerProvider(private val dialog: MobilePointsPayDialog) : () -> CountDownTimer {
    override fun invoke(): CountDownTimer {
        return VerifyCodeCountDownTimer(dialog)
    }
}
