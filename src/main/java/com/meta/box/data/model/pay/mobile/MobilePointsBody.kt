/*
 * Groups five required strings: mobile, session id, fingerprint, bundle id and scene code.
 */
package com.meta.box.data.model.pay.mobile

data class MobilePointsBody(
    val mobile: String,
    val sessionid: String,
    val fingerprint: String,
    val bundleId: String,
    val sceneCode: String,
)
