/*
 * Immutable pairing of one uuid string with its openId string.
 */
package com.meta.biz.mgs.data.model

data class UuidsResult(
    val uuid: String,
    val openId: String
)
