/*
 * Counts down 60 seconds in one-second ticks, writing the remaining seconds to the resend text and
 * holding it disabled in color_999999; onFinish re-enables it in color_ff7210.
 */
package app.bindphone

import android.os.CountDownTimer
import com.meta.box.R

internal class VerifyCodeCountDownTimer(private val dialog: MobilePointsPayDialog) :
    CountDownTimer(60000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, e.g. 59,400 ms shows 59; below 1,000 ms it is 0, so the
        // retry text appears while the view is still disabled.
        val seconds = millisUntilFinished / 1000
        val text = if (seconds > 0)
            dialog.application.getString(R.string.pay_phone_send_time_count_down, seconds)
        else
            dialog.application.getString(R.string.pay_phone_get_verify_code_again)
        dialog.binding.countDownText.text = text
        dialog.binding.countDownText.isEnabled = false
        val color = dialog.application.resources.getColor(R.color.color_999999)
        dialog.binding.countDownText.setTextColor(color)
    }

    override fun onFinish() {
        dialog.binding.countDownText.text =
            dialog.application.getString(R.string.pay_phone_get_verify_code_again)
        dialog.binding.countDownText.isEnabled = true
        val color = dialog.application.resources.getColor(R.color.color_ff7210)
        dialog.binding.countDownText.setTextColor(color)
    }
}
