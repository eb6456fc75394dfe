/*
 * Bundles a Long count, token and req_id; timeout defaults to 0 but may be null.
 */
package com.meta.box.data.model.pay

data class GiveLeCoinInfo(
    val count: Long,
    val token: String,
    val timeout: Long? = 0,
    val req_id: String,
)
