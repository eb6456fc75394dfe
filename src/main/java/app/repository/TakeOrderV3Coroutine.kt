/*
 * Creates an order through createOrder and emits exactly one DataResult carrying the outcome to
 * the given flow collector. If creation fails, the error's message and code are forwarded with no
 * data. On success, an order with a missing code or a non-zero amount goes to a payment request
 * chosen by channel: 3 reports the pay scene, 69 pays with mobile points details, and any other
 * channel sends a plain pay request. A non-empty code with an amount of exactly 0 skips payment
 * and yields a local success. The created order's sub-orders are copied onto whichever result is
 * emitted.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.pay.PayOrderInfo
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.data.model.pay.TakeOrderParams
import com.meta.box.data.model.pay.mobile.MobilePointsParam
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

suspend fun PayRepository.takeOrderV3Coroutine(
    flowCollector: FlowCollector<DataResult<PayResultEntity>>,
    payChannel: Int,
    mobilePointsParam: MobilePointsParam?,
    takeOrderParams: TakeOrderParams
) {
    val takeOrderResult =
        DataSource2.getDataResult { metaApi.createOrder(takeOrderParams) }
    if (takeOrderResult.isSuccess()) {
        // A missing amount becomes -1, which is not 0, so it still takes the payment path; for
        // example, a null payAmount gives -1 and a pay request is made.
        val payAmount = takeOrderResult.data?.payAmount ?: -1
        // The coupon-only success needs both a non-empty order code and an amount of exactly 0;
        // failing either condition leads to a payment request.
        val payResultEntity = if (takeOrderResult.data?.orderCode.isNullOrEmpty() || payAmount != 0) {
            // channel 3: 帮付 order
            if (payChannel == 3) {
                Logger2.i("进入帮付订单请求")
                DataSource2.getDataResult {
                    val reportPayScene = metaApi.reportPayScene(
                        hashMapOf(
                            "sceneCode" to (takeOrderResult.data?.sceneCode ?: ""),
                            "bizOrderNo" to (takeOrderResult.data?.orderCode ?: ""),
                        )
                    )
                    // Order code, amount and channel are copied onto the response only when the
                    // report succeeds; a failed report is returned unchanged.
                    if (reportPayScene.isSuccessful()) {
                        reportPayScene.data?.orderCode = takeOrderResult.data?.orderCode
                        reportPayScene.data?.payAmount = payAmount
                        reportPayScene.data?.channel = payChannel.toString()
                    }
                    reportPayScene
                }
            } else if (payChannel == 69) {
                // channel 69: mobile points order
                Logger2.i("进入移动积分下单请求")
                DataSource2.getDataResult {
                    val payOrderEntity =
                        PayOrderInfo().apply {
                            orderCode = takeOrderResult.data?.orderCode
                            this.payChannel = payChannel
                            payTunnel = "1"
                            phone = mobilePointsParam?.mobilePhone
                            sessionid = mobilePointsParam?.sessionId
                            fingerprint = mobilePointsParam?.fingerprint
                        }
                    metaApi.payOrder(payOrderEntity)
                }.apply {
                    // Phone and scene code are attached only to a successful payment result.
                    if (isSuccess()) {
                        data?.mobilePhone = mobilePointsParam?.mobilePhone
                        data?.sceneCode = takeOrderResult.data?.sceneCode
                    }
                }
            } else {
                Logger2.i("进入普通订单请求")
                DataSource2.getDataResult {
                    val payOrderEntity =
                        PayOrderInfo().apply {
                            orderCode = takeOrderResult.data?.orderCode
                            this.payChannel = payChannel
                            payTunnel = "1"
                        }
                    metaApi.payOrder(payOrderEntity)
                }
            }
        } else {
            // 如果是全额用优惠券抵扣，则直接返回成功
            PayResultEntity().also {
                it.payAmount = 0
                it.orderCode = takeOrderResult.data?.orderCode
            }.let {
                DataResult.success(
                    it, "优惠券抵扣成功"
                )
            }.apply {
                data?.subOrders = takeOrderResult.data?.subOrders
            }
        }
        // This applies to every branch, but only when the result carries data, so a failed payment
        // request gets no sub-orders.
        payResultEntity.data?.subOrders = takeOrderResult.data?.subOrders
        flowCollector.run {
            emit(payResultEntity)
        }
    } else {
        // The error result reuses the create call's message and code.
        flowCollector.run {
            emit(
                DataResult(
                    status = DataResult.Status.ERROR,
                    message = takeOrderResult.message,
                    code = takeOrderResult.code,
                    data = null
                )
            )
        }
    }
}
