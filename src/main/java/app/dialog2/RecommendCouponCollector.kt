/*
 * Collects a flow of DataResult<CouponInfo> produced by claiming a recommended coupon from the
 * dialog. Each emitted value hides the dialog's loading view and then either shows a failure toast
 * and keeps the dialog open, or shows a success toast. After success it waits 250 ms and leaves
 * the dialog, either to the game's detail page or by navigating up.
 */
package app.dialog2

import androidx.navigation.NavOptions
import app.navigation.GameDetailNavigator
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.coupon.CouponItem
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.dialog.RecommendInAppCouponDialog
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setVisibilityAnimated
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class RecommendCouponCollector(
    private val dialog: RecommendInAppCouponDialog,
    private val couponItem: CouponItem,
    private val resIdBean: ResIdBean
): FlowCollector<DataResult<CouponInfo>> {

    override suspend fun emit(value: DataResult<CouponInfo>) {
        handleReceiveResult(value)
    }

    private suspend fun handleReceiveResult(result: DataResult<CouponInfo>) {
        // 结束 loading
        dialog.binding.run {
            lvLoadingView.setVisibilityAnimated(false)
        }
        // On failure the server's message is toasted, with a fixed fallback text when the message
        // is null.
        if (!result.isSuccess) {
            ToastUtil2.showToastIfNotEmpty(result.message ?: "未能成功领取优惠")
            return
        }
        ToastUtil2.showToastIfNotEmpty("领取成功")
        // This suspends rather than blocks, and because emit suspends with it, the upstream flow
        // waits until navigation has started.
        delay(250L)

        val isCommonCoupon = couponItem.isCommonCoupon()
        val game = couponItem.game
        // Only a non-common coupon bound to a game opens the game detail. popUpTo the dialog's
        // destination, inclusive, removes the dialog from the back stack as the page opens.
        if (!isCommonCoupon && game != null) {
            GameDetailNavigator.navigateToGameDetail(
                dialog,
                game.gameId,
                resIdBean,
                game.gamePkg.orEmpty(),
                navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.dialog_recommend_inapp_coupon, true)
                    .build()
            )
            return
        }
        // 通用券或未绑定游戏时直接返回
        dialog.navigateUp3()
    }
}
