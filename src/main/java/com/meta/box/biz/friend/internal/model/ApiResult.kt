/*
 * Wraps a Gson-parsed response holding a numeric status code, a message and an optional typed
 * payload.
 */
package com.meta.box.biz.friend.internal.model

import com.google.gson.annotations.SerializedName

data class ApiResult<T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = "",
    val data: T? = null
) {

    fun isSuccessful(): Boolean {
        return code == 200
    }

    /**
     * Throws NullPointerException when data is null, so check isSuccessful first.
     */
    val requireData: T
        get() = data!!
}
