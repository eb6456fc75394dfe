/*
 * Runs an Alipay payment for an order passed in the launch intent and reports the outcome on
 * CpEventBus. onCreate reads orderInfo, orderId and gamePackageName from the extras. A coroutine
 * on the IO dispatcher then calls PayTask.payV2, turns resultStatus into a FennoVioResultEvent,
 * may hand control back to the game through UniGameStatusInteractor, and finishes the activity.
 * With no extras the activity finishes at once.
 */
package com.meta.box.ui.pay

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity2
import com.alipay.sdk.app.PayTask
import com.meta.box.R
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.pay.FennoVioResultEvent
import app.viewbinding.RootBinding as ActivityPayAlipayBinding
import app.elvotec.CpEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.android.ext.android.inject
import app.viewbinding.property.ActivityViewBindingProperty

class AliPayActivity : BaseActivity2() {
    /**
     * The layout is inflated with no parent, and createViewBinding hands this binding to
     * BaseActivity2.
     */
    private val binding by ActivityViewBindingProperty(this) {
        ActivityPayAlipayBinding.bind(layoutInflater.inflate(R.layout.activity_pay_alipay, null, false))
    }

    override fun createViewBinding(): ViewBinding {
        return binding
    }

    private val paymentInteractor by inject<UniGameStatusInteractor>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        if (bundle == null) {
            finish()
            return
        }

        val orderInfo = bundle.getString("orderInfo")
        val orderId = bundle.getString("orderId")
        val gamePackageName = bundle.getString("gamePackageName")

        // payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher rather than the
        // main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val aliPay = PayTask(this@AliPayActivity)
            val result = aliPay.payV2(orderInfo, true)
            // A missing resultStatus leaves status null, and the null-safe equals below then sends
            // it down the failure branch.
            val status = result["resultStatus"] as String?
            Logger2.d("alipay_result %s", status)
            // "9000" is the success status of the payment result
            if (status.equals("9000", false)) {
                // 0 marks success and -1 marks failure, while the trailing 1 is the same in both
                // branches.
                CpEventBus.post(
                    FennoVioResultEvent(
                        0,
                        orderId,
                        1
                    )
                )
            } else {
                CpEventBus.post(
                    FennoVioResultEvent(
                        -1,
                        orderId,
                        1
                    )
                )
            }

            // A null or blank package name skips the return to the game, but the activity still
            // finishes.
            if (!gamePackageName.isNullOrBlank()) {
                paymentInteractor.handleBackToGame(null, gamePackageName, false)
            }
            finish()
        }
    }
}
