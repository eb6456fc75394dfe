/*
 * Handles a coupon-claim result for the dialog. The loading view is hidden on every emission.
 * Success then shows a toast and dismisses the dialog, and failure shows the result's message or a
 * fallback text.
 */
package fennovio.recommend

import com.meta.box.data.base.DataResult
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.util6.ToastUtil2
import kotlinx.coroutines.flow.FlowCollector

class CouponResultCollector(
    private val dialog: RecommendCouponDialog
) : FlowCollector<DataResult<Any?>> {

    override suspend fun emit(value: DataResult<Any?>) {
        dialog.binding.lvLoadingView.setVisibilityAnimatedPartial(false)
        if (value.isSuccess) {
            ToastUtil2.showToast("领取成功")
            dialog.dismiss()
        } else {
            ToastUtil2.showToast(value.message ?: "未能成功领取优惠")
        }
    }
}
