/*
 * Fingerprint and session id are read-only and empty by default; only the phone number can be
 * reassigned or set to null.
 */
package com.meta.box.data.model.pay.mobile

data class MobilePointsParam(
    val fingerprint: String = "",
    val sessionId: String = "",
    var mobilePhone: String? = "",
)
