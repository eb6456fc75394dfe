/*
 * Holds a mobile authorization response and decides whether it succeeded.
 */
package com.meta.box.data.model.pay.mobile

data class MobileAuthResult(
    val resultCode: String,
    var outTokenId: String,
    var interCode: String,
    var message: String
) {
    /**
     * True only when resultCode is exactly "0000"; any other code counts as failure.
     */
    fun isAuthorizedSuccess(): Boolean {
        return resultCode == "0000"
    }
}
