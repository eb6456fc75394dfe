package retention

import android.os.CountDownTimer
import app.util6.TimeFormatter
import app.viewbinding.CouponDialogBinding2

/**
 * Counts the retention coupon's time limit down once per second, showing 限时 followed by the
 * remaining time; when it runs out the coupon can no longer be claimed and the dialog closes.
 */
class RetentionCountDownTimer(
    millisInFuture: Long,
    private val binding: CouponDialogBinding2,
    private val dialog: RetentionDialog
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        binding.tvCountDown.text = buildString {
            append("限时")
            append(TimeFormatter.formatHourMinuteSecond(millisUntilFinished))
        }
    }

    override fun onFinish() {
        dialog.dismiss()
    }
}
