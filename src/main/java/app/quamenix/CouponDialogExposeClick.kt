/*
 * Click handler that logs an expose event carrying the dialog's game, coupon, data source, style,
 * animation and image-load state. It then either animates the coupons or dismisses the dialog. The
 * animation path runs only when isAnimationEnabled() is true and the view model's recommendSizes
 * holds a value; otherwise the dialog closes at once.
 */
package app.quamenix

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import logging.Logger2

class CouponDialogExposeClick(private val dialog: QuameNixCouponDialog) : (View) -> Unit {
    override fun invoke(it: View) {
        with(dialog) {
            // couponIds and style go in as their toString() forms, and the two flags are encoded
            // as "1" or "0".
            val map = mapOf(
                "displayName" to displayName,
                "gameId" to gameId,
                "type" to type,
                "give_coupon" to giveCoupon,
                "coupon_tk" to couponToken,
                "coupon_id" to couponIds.toString(),
                "data_source" to argsLazy.gameAndCouponInfo.formattedDatasource,
                "style" to style.toString(),
                "animation" to if (isAnimationEnabled()) "1" else "0",
                "image_loading" to if (!imageLoaded) "0" else "1"
            )
            EventTracker.trackWithMap(EventCatalog.SUPER_GAME_COUPON_EXPOSE, map)

            // When viewModel is null, positionArray is null too, so the else branch dismisses.
            val positionArray = viewModel?.recommendSizes?.value
            Logger2.log("quameNix posArray:$positionArray")
            if (isAnimationEnabled() && positionArray != null) {
                val contentView = binding.contentLayout
                //礼券不显示
                val lyCoupons = binding.lyCoupons
                lyCoupons.setVisibilityAnimatedPartial()
                //做动画
                contentView.post { startCouponAnimation(contentView, positionArray) }
            } else {
                dismissAllowingStateLoss()
            }
        }

    }
}
