package com.meta.box.data.base

import app.util6.AppContext

data class DataResult<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    var code: Int? = ApiResult.CODE_OK,
    var isCache: Boolean = false,
    var throwable: Throwable? = null
) {
    val isSuccess: Boolean get() = status == Status.SUCCESS

    /** The same as isSuccess, for callers that ask it as a call. */
    @JvmName("isSuccessCall")
    fun isSuccess(): Boolean = isSuccess

    /**
     * Stricter than isSuccess: a success that holds no data does not count.
     */
    val succeeded: Boolean get() = isSuccess && data != null

    companion object {
        /**
         * Leaves code at CODE_OK, isCache false and throwable null.
         */
        fun <T> success(data: T?, message: String? = null): DataResult<T> =
            DataResult(Status.SUCCESS, data, message)

        // Without a network connection the given message is replaced by a generic one.
        fun <T> error(message: String?, data: T? = null, code: Int? = null): DataResult<T> {
            val net = AppContext.isNetworkAvailable()
            val msg = if (!net) "您的网络不可用，请检查网络后再试" else message
            // code stays null unless passed, unlike the CODE_OK default that success results keep.
            return DataResult(Status.ERROR, data, msg, code)
        }

        fun <T> loading(): DataResult<T> = DataResult(Status.LOADING, null, null)
    }

    enum class Status {
        SUCCESS, ERROR, LOADING
    }
}
