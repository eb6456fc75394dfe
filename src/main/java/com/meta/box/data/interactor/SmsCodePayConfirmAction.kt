/*
 * Confirms a mobile-points payment order with the SMS code the user entered. It builds the body
 * from the order, code and channel plus the interactor's current session data, sends it through
 * the repository, and reports each result's success flag and message to the callback.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.pay.mobile.MobilePointsOrderConfirmBody

/**
 * 手机号积分支付短信验证验证码
 *
 * @param orderId 创建积分订单返回的订单号
 * @param smsCode 手机号支付验证码
 * @param payChannel 当前支付渠道
 * @param resultCallback 确认订单接口调用结果回调
 */
class SmsCodePayConfirmAction(
    private val orderId: String,
    private val smsCode: String,
    private val payChannel: String,
    private val mobilePointsStore: MobilePointsInteractor,
    private val resultCallback: (Boolean, String?) -> Unit,
) {
    suspend fun confirm() {
        val body = MobilePointsOrderConfirmBody(
            orderNo = orderId,
            smsCode = smsCode,
            sceneCode = payChannel,
            sessionid = mobilePointsStore.mobilePointsParam.value?.sessionId,
            fingerprint = mobilePointsStore.mobilePointsParam.value?.fingerprint
        )
        mobilePointsStore.metaRepository.confirmMobilePointsOrder(body).collect {
            it.apply {
                resultCallback.invoke(isSuccess(), message)
            }
        }
    }
}
