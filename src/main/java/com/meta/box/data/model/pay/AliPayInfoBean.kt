/*
 * Holds a single nullable AliPay parameter string, which defaults to null.
 */
package com.meta.box.data.model.pay

data class AliPayInfoBean(
    var aliPayParam: String? = null
)
