/*
 * Runs an internal purchase. startQuameTia builds pay params and a discount request, then submits
 * the request once onPayStart's coroutine has finished. DiscountCalcCallback then shows the priced
 * purchase, and notifyPayResult broadcasts the outcome to the current activity.
 */
package app.pay

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.quametia.QuameTiaView
import app.util6.GuestPayUtil
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.QuameTiaPayParams
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PaymentDiscountInfo
import com.meta.box.ui.fennovio.PayController
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the state of one purchase: the page, the discount info and the pay params. notifyPayResult
 * clears all three and the paying flag.
 */
class QuameTiaPay(metaApp: Application) : PayHelper(metaApp) {

    /**
     * Set by DiscountCalcCallback when a page is opened; a page that is still showing is reused
     * for later results.
     */
    var pageController : QuameTiaView? = null
    var discountInfo: PaymentDiscountInfo? = null

    fun startQuameTia(activity: Activity, params: QuameTiaPayParams) {
        val payParams = PayParams().also {
            it.agentPayVersion = AgentPayVersion.VERSION_INTERNAL_PURCHASE
            it.pName = params.pName
            it.pCode = params.pid
            it.pCount = 1
            it.pPrice = params.realPrice
            it.gamePackageName = params.gamePackageName
            it.purchasePayParams = params
        }
        val rateFetch = GlobalScope.launch {
            onPayStart()
        }

        // Only a failed discount result is acted on here, ending the purchase as failed.
        val discountCallback = DiscountCalcCallback(activity, payParams, this@QuameTiaPay) { isSuccess, pay, message ->
            if (!isSuccess) {
                notifyPayResult(isSuccess)
            }
        }
        val updateInfo = payParams.purchasePayParams
        // The discount price wins over the origin price, else 0. For example, discount 60 with
        // origin 100 gives price 60 and passes 100 as the original price, while no discount with
        // origin 100 gives 100 and null.
        val price = when {
            updateInfo?.discountPrice != null -> updateInfo.discountPrice
            updateInfo?.originPrice != null -> updateInfo.originPrice
            else -> 0
        } ?: 0
        this@QuameTiaPay.discountInfo = PaymentDiscountInfo(
            payParams.gamePackageName ?: "",
            updateInfo?.pid ?: "",
            updateInfo?.pName ?: "",
            price,
            1,
            updateInfo?.realPrice,
            if (updateInfo?.discountPrice != null) updateInfo.originPrice else null
        )
        // The purchase is priced once the le coin rate's fetch is done.
        GlobalScope.launch {
            rateFetch.join()
            payInteractor.submitDiscountInfo(discountInfo!!, DiscountBalanceConsumer(discountCallback))
        }
    }

    companion object {

        @JvmStatic
        var instance: QuameTiaPay? = null
    }

    fun notifyPayResult(success:Boolean) {
        PayController.setPaying(false)
        // The action tells the game success or failure, and the extra names the current activity's
        // package as owner.
        val intent = Intent().apply {
            if (success) {
                action = "core.meta.metaapp.GAME_PAY"
            } else {
                action = "core.meta.metaapp.GAME_PAY.FAIL"
            }
            putExtra("owner", PayController.getCurrentActivity()?.packageName)
        }
        PayController.getCurrentActivity()?.sendBroadcast(intent)
        // Cleared so that the next discount result builds a fresh page instead of updating this
        // one.
        pageController = null
        discountInfo = null
        payParams = null
        if(success){
            GuestPayUtil.markGuestPayed()
        }
    }
}
