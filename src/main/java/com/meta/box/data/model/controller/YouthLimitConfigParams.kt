/*
 * Three nullable Ints default to 0 when omitted; null is still accepted.
 */
package com.meta.box.data.model.controller

data class YouthLimitConfigParams(
    var limitUseTime: Int? = 0,
    var limitStart: Int? = 0,
    var limitDuration: Int? = 0,
)
