/*
 * Wraps a value of any type with a success, error or loading status, an optional exception and a
 * mutable cache flag.
 */
package com.meta.box.biz.friend.model

data class DataResult<T>(
    val status: Status,
    val data: T?,
    val exception: Throwable?,
    var isCache: Boolean = false
) {

    /**
     * Throws NullPointerException when data is null, which success(null) and the default loading()
     * both allow.
     */
    fun requireData(): T = data!!

    val isSuccess: Boolean get() = status == Status.SUCCESS

    companion object {
        fun <T> success(data: T?): DataResult<T> = DataResult(Status.SUCCESS, data, null)
        /**
         * An error result may still carry data next to its exception.
         */
        fun <T> error(exception: Throwable, data: T? = null): DataResult<T> =
            DataResult(Status.ERROR, data, exception)

        fun <T> loading(data: T? = null): DataResult<T> = DataResult(Status.LOADING, data, null)
    }

    enum class Status { SUCCESS, ERROR, LOADING }
}
