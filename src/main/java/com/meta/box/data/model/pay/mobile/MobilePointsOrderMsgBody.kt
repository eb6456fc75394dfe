/*
 * Mutable holder pairing a mobile number with an order; all four fields are nullable and default
 * to null.
 */
package com.meta.box.data.model.pay.mobile

data class MobilePointsOrderMsgBody(
    var mobile: String? = null,
    var sceneCode: String? = null,
    var orderNo: String? = null,
    var bundleId: String? = null
)
