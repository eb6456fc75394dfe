/*
 * Generic response envelope; code and message also accept the return_code and return_msg JSON
 * names.
 */
package com.meta.biz.mgs.data.model

import com.google.gson.annotations.SerializedName

data class ApiResult<T>(
    @SerializedName(alternate = ["return_code"], value = "code")
    val code: Int = 0,

    @SerializedName(alternate = ["return_msg"], value = "message")
    val message: String = "",

    val data: T? = null
)
