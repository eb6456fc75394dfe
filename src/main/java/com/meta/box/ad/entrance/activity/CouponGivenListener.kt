/*
 * Reacts to a coupon-given flag from the activity: it clears the activity's handler queue, then,
 * only when the flag is true, reports the coupon for the activity's game package.
 */
package com.meta.box.ad.entrance.activity

import androidx.lifecycle.lifecycleScope
import adfree.AdCallbackManager
import kotlinx.coroutines.launch
import app.ui.callback.BooleanCallback
import timber.log.Timber

internal class CouponGivenListener(val activity: InterModalAdActivity) : BooleanCallback {
    override fun onChanged(given: Boolean) {
        Timber.d("givenCoupon given$given")
        activity.run {
            // All queued callbacks are dropped first, so stale posted work cannot run after this
            // result.
            handler.removeCallbacksAndMessages(null)
            handler.post {
                if (given) {
                    lifecycleScope.launch {
                        AdCallbackManager.InterModalGame.onCouponGiven(gamePkg)
                    }
                }
            }
        }
    }
}
