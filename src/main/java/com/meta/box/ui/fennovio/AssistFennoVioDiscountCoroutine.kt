/*
 * Builds a discount query from the pay parameters of the active agent pay version, then combines
 * the discount lookup with the user's balance and writes the pair into the view model's
 * discountResult. Nothing is requested and discountResult keeps its earlier value when the le-coin
 * toggle equals 1 or the version is not one of the three handled.
 */
package com.meta.box.ui.fennovio

import com.meta.box.data.model.pay.AgentPayV1Params
import com.meta.box.data.model.pay.AgentPayV2Params
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.data.model.pay.QuameTiaPayParams
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PaymentDiscountInfo
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import timber.log.Timber

internal class AssistFennoVioDiscountCoroutine(
    private val params: PayParams,
    private val viewModel: AssistFennoVioViewModel,
) {

    suspend fun run() {
        // A toggle value of 1 skips both requests entirely.
        if (PandoraToggle.leCoinPayment == 1) {
            return
        }
        val paymentDiscountInfo: PaymentDiscountInfo = when (params.agentPayVersion) {
            AgentPayVersion.VERSION_V1 -> {
                // This local params shadows the constructor property, so this.params is needed for
                // the package name; a missing V1 block yields empty strings and zero prices.
                val params: AgentPayV1Params? = params.agentPayV1Params
                // The price fills the fourth, sixth and seventh arguments, and the fifth is fixed
                // at 1.
                PaymentDiscountInfo(
                    this.params.gamePackageName ?: "",
                    params?.pCode ?: "",
                    params?.pName ?: "",
                    params?.pPrice ?: 0,
                    1,
                    params?.pPrice ?: 0,
                    params?.pPrice ?: 0,
                )
            }

            AgentPayVersion.VERSION_V2 -> {
                val params: AgentPayV2Params? = params.agentPayV2Params
                PaymentDiscountInfo(
                    this.params.gamePackageName ?: "",
                    params?.cpOrderId ?: "",
                    params?.productName ?: "",
                    params?.price ?: 0,
                    1,
                    params?.price ?: 0,
                    params?.price ?: 0,
                )
            }

            AgentPayVersion.VERSION_INTERNAL_PURCHASE -> {
                val params: QuameTiaPayParams? = params.purchasePayParams
                // The fourth argument prefers discountPrice over originPrice, and the last is
                // originPrice only when a discount exists: discountPrice 80 with originPrice 100
                // gives 80 and 100, while no discount gives 100 and null.
                PaymentDiscountInfo(
                    this.params.gamePackageName ?: "",
                    params?.pid ?: "",
                    params?.pName ?: "",
                    params?.discountPrice ?: params?.originPrice ?: 0,
                    1,
                    params?.realPrice,
                    params?.discountPrice?.let { params?.originPrice ?: 0 },
                )
            }

            else -> {
                // Unknown versions log an error and return before any request.
                Timber.e("not support")
                return
            }
        }

        // combine emits whenever either flow emits, pairing the latest values; a failed discount
        // becomes null while balance data passes through, and any exception posts a pair of nulls
        // and ends collection.
        combine(
            viewModel.metaRepository.getPaymentDiscount(paymentDiscountInfo),
            viewModel.metaRepository.getUserBalance()
        ) { discount, balance ->
            val data = if (discount.isSuccess) discount.data else null
            data to balance.data
        }.catch {
            viewModel.discountResult.value = null to null
        }.collect { result ->
            viewModel.discountResult.value = result
        }
    }
}
