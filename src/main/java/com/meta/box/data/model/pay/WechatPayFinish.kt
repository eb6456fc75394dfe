/*
 * Pairs an integer error code with an extra data string.
 */
package com.meta.box.data.model.pay

data class WechatPayFinish(
    val errCode: Int,
    val extData: String
)
