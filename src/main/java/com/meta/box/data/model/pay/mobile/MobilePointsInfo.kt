/*
 * Holds an authorization flag, an auth page, a points string and an exchange rate.
 */
package com.meta.box.data.model.pay.mobile

data class MobilePointsInfo(
    val authorizationFlag: Int,
    val authPage: String,
    val points: String,
    val exchangeRate: Int
) {
    /**
     * Authorized only when authorizationFlag is 1; zero or any other value is not.
     */
    fun isAuthorized(): Boolean {
        return authorizationFlag == 1
    }
}
