/*
 * Groups three required, read-only strings: payType, productCode and reward.
 */
package com.meta.box.data.model.privilege

data class PrivilegeOrderInfo(
    val payType: String,
    val productCode: String,
    val reward: String
)
