/*
 * Server response envelope that Gson also reads from return_code/return_msg keys.
 */
package com.meta.box.data.base

import com.google.gson.annotations.SerializedName

data class ApiResult<out T>(
    @SerializedName("code", alternate = ["return_code"])
    val code: Int = 0,
    @SerializedName("message", alternate = ["return_msg"])
    val message: String = "",
    val data: T? = null
) {
    /**
     * Throws when data is null, so check data first.
     */
    val requireData: T get() = data!!

    fun isSuccessful(): Boolean = code == CODE_OK

    companion object {

        const val CODE_OK = 200
    }
}
