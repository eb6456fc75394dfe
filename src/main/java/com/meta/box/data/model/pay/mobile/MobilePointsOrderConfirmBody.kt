/*
 * Mutable holder for confirming a mobile points order with an SMS code; every field is nullable
 * and defaults to null.
 */
package com.meta.box.data.model.pay.mobile

data class MobilePointsOrderConfirmBody(
    var sceneCode: String? = null,
    var orderNo: String? = null,
    var smsCode: String? = null,
    var sessionid: String? = null,
    var fingerprint: String? = null,
)
