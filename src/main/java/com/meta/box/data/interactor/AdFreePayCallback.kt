/*
 * Wraps another PayResultListener and adds ad-free purchase handling before each callback is
 * passed on. It shares state with the interactor and PayController. The global paying flag gates
 * both the failure and the success path. The failure path clears the flag, so a later success
 * callback is ignored. Success reaches the delegate at most once, through the interactor's
 * adFreeChecked flag. The cancel callback stores the order code in lastUuid and records a tracking
 * event.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.data.model.garvobex.GarvoBexMemberFinish
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.PayParams
import com.meta.box.ui.garvobex.InGamePromptActivity
import com.meta.box.ui.fennovio.PayController
import com.meta.box.ui.fennovio.PayResultListener
import com.meta.box.ui.web.WebFragment
import app.elvotec.CpEventBus
import pay.error.PayErrorHandler
import realname.JumpToRealNameAction
import realname.NoOpAction
import realname.RealNameUtils
import realname.RealNameWindows
import realname.VirtualSimpleDialog
import timber.log.Timber

class AdFreePayCallback(
    val interactor: UserPrivilegeInteractor,
    val delegate: PayResultListener,
    val fragment: WebFragment
) : PayResultListener {
    override fun onHelpPageClosed(
        params: PayParams?, errorCode: Int?, errorMessage: String?
    ) {
        Timber.d("ad_free_支付失败 %s", PayController.isPaying())
        // If no payment is in progress, or the version is not VERSION_OWN, nothing happens and the
        // delegate is not called.
        if (PayController.isPaying() && params?.agentPayVersion == AgentPayVersion.VERSION_OWN) {
            PayController.setPaying(false)
            Timber.d("ad_free_支付失败 %s", PayController.isPaying())
            (params.memberCommonMemberParams)?.reason = errorMessage
            // When an order exists, it is closed. Inside InGamePromptActivity, a failed membership
            // result is also posted.
            params.orderCode?.let {
                interactor.closeOrder(it)
                if (fragment.activity is InGamePromptActivity) {
                    CpEventBus.post(
                        GarvoBexMemberFinish(
                            result = false
                        )
                    )
                }
            }
            // Error UI is shown only when there is no order code, the fragment is still attached
            // to an activity, and an error message exists.
            if (params.orderCode == null) {
                fragment.activity?.let { activity ->
                    val metaApp = interactor.metaApp
                    val agentPayVersion = params.agentPayVersion
                    val realPrice = params.realPrice
                    Timber.d("dispatchFailedMessage code:%s  errorMessage:%s", errorCode, errorMessage)
                    if (errorMessage != null) {
                        // RealNameWindows receives the application and the current activity before
                        // either the error handler or the dialog runs.
                        RealNameWindows.application = metaApp
                        RealNameWindows.resumedActivity = activity
                        // 22300 asks the user to verify the real name before paying
                        if (errorCode != 22300) {
                            // Any other error code is passed to PayErrorHandler, with the real
                            // price converted to Long.
                            PayErrorHandler.handlePayError(metaApp, errorCode, errorMessage, agentPayVersion, realPrice.toLong())
                        } else {
                            val title = metaApp.getString(R.string.real_name_title_hint)
                            val quitPay = metaApp.getString(R.string.real_name_btn_quit_pay)
                            val auth = metaApp.getString(R.string.real_name_btn_auth)
                            Timber.d("dispatchFailedMessage showRealNameTips  errorMessage:%s", errorMessage)
                            val builder = VirtualSimpleDialog.DialogParams()
                            builder.title = title
                            builder.titleVisible = true
                            builder.content = errorMessage
                            builder.contentVisible = true
                            // The left button only closes the dialog, and the right button leads
                            // to real-name verification.
                            builder.configureLeftButton(quitPay)
                            builder.leftAction = NoOpAction
                            builder.configureRightButton(auth)
                            builder.rightAction = JumpToRealNameAction
                            VirtualSimpleDialog(builder).show()
                        }
                    }
                }
            }
            // Once the gate above is passed, the delegate always receives the failure, whichever
            // branch ran.
            delegate.onHelpPageClosed(params, errorCode, errorMessage)
        }
    }

    override fun onHelpPaySucceeded(params: PayParams?) {
        Timber.d(
            "ad_free_支付成功 %s orderCode=%s  params?.orderCode%s",
            PayController.isPaying(),
            interactor.lastUuid,
            params?.orderCode
        )
        // A success counts only when the order code is not blank and a payment is still marked in
        // progress.
        if (!params?.orderCode.isNullOrBlank() && PayController.isPaying()) {
            // The compareAndSet from false to true lets only the first success through to the
            // delegate, until the flag is set back to false.
            if (interactor.adFreeChecked.compareAndSet(false, true)) {
                delegate.onHelpPaySucceeded(params)
            }
            // This event is posted on every qualifying success, even when the delegate was not
            // called again.
            if (fragment.activity is InGamePromptActivity) {
                CpEventBus.post(GarvoBexMemberFinish(result = true))
            }
        }
    }

    override fun onPayCancelled(params: PayParams?) {
        // The order code is stored here so the success log can show it later.
        interactor.lastUuid = params?.orderCode
        Timber.d("ad_free_支付开始 onStartThirdPay")
        // Tracking is skipped only for Le coin recharges. When params is null, the event is still
        // sent with defaults, such as price "0" and style 1.
        if (params?.isLeCoinRecharge != true) {
            EventTracker.trackWithMap(
                EventCatalog.THIRD_PARTY_PAY_START,
                mapOf(
                    "orderId" to (interactor.lastUuid ?: ""),
                    "price" to (params?.memberCommonMemberParams?.price ?: "0"),
                    "source" to (fragment.source ?: ""),
                    "gameid" to (fragment.gameId ?: ""),
                    "grade" to (params?.memberCommonMemberParams?.grade ?: ""),
                    "membercenter_type" to (params?.memberCommonMemberParams?.fun_id ?: ""),
                    "happy_coin" to (params?.memberCommonMemberParams?.happyCoin ?: "0"),
                    "members_pay_type" to (params?.memberCommonMemberParams?.pay_type ?: ""),
                    "style" to (fragment.style ?: 1)
                )
            )
        }
        // The delegate is always notified, whether or not tracking ran.
        delegate.onPayCancelled(params)
    }
}
