/*
 * Pairs a nullable sign code with a nullable account string.
 */
package com.meta.box.data.model.account

data class AccountPasswordResult(
    val signCode: String?,
    val account: String?,
)
