/*
 * A single Observer whose behavior is picked by type, which also fixes what target must be. Type 0
 * copies an Int into a FamilyMainViewModel's tabSwitchEvent, and 1 starts a logoff countdown on a
 * LogoffTimeCountFragment. Any other value handles a real-name authorization result for a
 * RealNameGameDialog.
 */
package app.photo

import android.view.View
import androidx.lifecycle.Observer
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.logoff.LogoffTimeCountdown
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.ui.logoff.LogoffTimeCountFragment
import realname.RealNameGameDialog
import realname.RealNameRetryResultHandler
import timber.log.Timber

class MultiTypeObserver(
    val target: Any,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val t = target as FamilyMainViewModel
                val v = value as Int?
                t.tabSwitchEvent.value = v
            }
            1 -> {
                val t = target as LogoffTimeCountFragment
                // A non-null cast, so a null value throws here.
                val v = value as Long
                // A positive value is multiplied by 1000 for the countdown, e.g. 90 becomes 90000;
                // zero or negative shows the failure toast instead.
                if (v > 0) {
                    t.binding.tvLogoffTimeCountTime.visibility = View.VISIBLE
                    t.countDownTimer = LogoffTimeCountdown(t, v * 1000).apply {
                        start()
                    }
                } else {
                    ToastUtil2.showToastRes(R.string.logoff_get_left_time_failed)
                }
            }
            else -> {
                val t = target as RealNameGameDialog
                val result = value as DataResult<*>?
                result?.let {
                    if (it.isSuccess) {
                        Timber.i("授权验证成功，再次检测实名")
                        EventTracker.trackEvent(EventCatalog.REAL_NAME_AUTH_SUCCESS,
                            "source" to t.source, "type" to 0
                        )
                        // After a successful authorization the real-name status is checked again,
                        // and the retry handler receives the dialog.
                        t.dataInteractor.refreshRealName(RealNameRetryResultHandler(t))
                    } else {
                        ToastUtil2.showToastIfNotEmpty(it.message ?: "授权失败")
                    }
                }
            }
        }
    }
}
