package com.meta.biz.mgs.data.model

import f8.JsonField

/**
 * code and message each carry a second, alternate key name.
 */
data class ApiResult<T>(
    @JsonField(alternate = ["return_code"], value = "code")
    val code: Int = 0,

    @JsonField(alternate = ["return_msg"], value = "message")
    val message: String = "",

    val data: T? = null
)
