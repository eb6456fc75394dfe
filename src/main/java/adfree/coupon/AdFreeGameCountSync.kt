/*
 * Sends the stored daily ad-free count minus one, plus the free type, over the assist bridge for
 * this request and package, only while a client state exists.
 */
package adfree.coupon

import androidx.core.os.bundleOf
import assist.AssistPlugin
import logging.Logger2

internal suspend fun adFreeGameCountSync(
    interactor: AdFreeCouponManager,
    requestId: Int,
    gamePackage: String,
    freeType: String
) {
    val count = interactor.privilegeKv.getDailyAdFreeCount() - 1
    Logger2.i("ad_free_免除广告的次count $count")
    if (AssistPlugin.bridge.clientState.value != null) {
        AssistPlugin.bridge.call(
            "onAdFreeCountUpdateByGame",
            requestId,
            gamePackage,
            bundleOf("count" to count, "free_type" to freeType)
        )
    }
}
