/*
 * Handles the discount and balance result of an internal purchase for QuameTiaPay. A missing
 * discount reports failure. Otherwise the result is written into the purchase params, which are
 * then shown either in the page already showing or in a new QuameTiaView.
 */
package app.pay

import android.app.Activity
import app.quametia.QuameTiaView
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PaymentDiscountResult
import com.meta.box.data.model.privilege.UserBalance
import java.lang.ref.WeakReference

internal class DiscountCalcCallback(
    private val activity: Activity,
    private val payParams: PayParams,
    private val controller: QuameTiaPay,
    val callback: (Boolean, PayParams, String) -> Unit,
) : (Pair<PaymentDiscountResult?, UserBalance?>) -> Unit {

    override fun invoke(result: Pair<PaymentDiscountResult?, UserBalance?>) {
        val discountInfo = result.first
        val userBalance = result.second
        // Without a discount result nothing is shown, and the caller's callback gets false with a
        // message.
        if (discountInfo == null) {
            callback(false, payParams, "折扣计算出错了")
            return
        }
        payParams.purchasePayParams?.discountResult = discountInfo
        payParams.purchasePayParams?.userBalanceCount = userBalance?.leCoinNum ?: 0
        payParams.pName = discountInfo.productName

        controller.payParams = payParams
        // A showing page just takes the new params; otherwise a fresh page is created with a
        // PayCallback and shown on the activity if it still exists.
        controller.pageController?.takeIf { it.isShowing() }?.let {
            it.setPayParams(payParams)
        } ?: run {
            val app = controller.metaApp
            controller.pageController = QuameTiaView(app).also {
                it.payResultListener = PayCallback(controller)
            }
            val activityRef = WeakReference(activity)

            val gamePageData = HashMap<String, Any>()
            gamePageData["_GAME_PAGE_DATA_"] = payParams
            val page = controller.pageController ?: throw NullPointerException("page must be not null")
            activityRef.get()?.let { activity ->
                page.show(gamePageData, activity, app)
            }
        }
    }
}
