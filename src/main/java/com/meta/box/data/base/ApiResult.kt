package com.meta.box.data.base

import json.JsonField

data class ApiResult<T>(
    @JsonField("code", alternate = ["return_code"])
    val code: Int = 0,
    @JsonField("message", alternate = ["return_msg"])
    val message: String = "",
    val data: T? = null
) {
    /**
     * Throws NullPointerException when data is null, even if code is 200.
     */
    val requireData: T get() = data!!

    fun isSuccessful(): Boolean = code == CODE_OK

    companion object {

        const val CODE_OK = 200
    }
}
