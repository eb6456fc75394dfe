package ad.control

import app.ui.callback.ViewStateCallback
import logging.Logger2

/**
 * The all-ad ([广告频控] 全广告) control that app.ad.AdManager consults as adCtrlTypeListener,
 * beside the per-position controls: the all-ad show interval and the all-ad daily count, with the
 * new-user toggles on a new user's first day (as AdControlHelper does). No position or game here
 * has a state of its own to request, so those queries answer "not supported" and leave the
 * decision to the per-position controls.
 */
object AdGuard : ViewStateCallback {

    override fun isInRange(index: Int, total: Int): Boolean = false

    // 全广告播放间隔 elapsed
    override fun isVisible(): Boolean {
        val elapsed = if (AdFrequencyControl.isNewUserFirstDay()) {
            AdFrequencyControl.isNewAllAdIntervalElapsed()
        } else {
            AdFrequencyControl.isAllAdIntervalElapsed()
        }
        Logger2.d("[广告频控] isOverAllAdShowIntervalTime: $elapsed")
        return elapsed
    }

    override fun requestState(state: Int, key: String?, callback: (Boolean) -> Unit) {
        callback.invoke(false)
    }

    // 全广告展示的总次数 below the cap
    override fun isReady(): Boolean {
        val withinLimit = if (AdFrequencyControl.isNewUserFirstDay()) {
            AdFrequencyControl.isNewAllAdShowWithinLimit()
        } else {
            AdFrequencyControl.isAllAdShowWithinLimit()
        }
        Logger2.d("[广告频控] isAllAdShowWithinLimit: $withinLimit")
        return withinLimit
    }

    override fun isSupported(key: String?): Boolean = false

    override fun queryResult(key: String?, callback: (Boolean) -> Unit) {
        callback.invoke(false)
    }
}
