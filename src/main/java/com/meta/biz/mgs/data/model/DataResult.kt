/*
 * Models an operation's outcome as success with data, a coded error, or loading, and is covariant
 * so Error and Loading fit any result type.
 */
package com.meta.biz.mgs.data.model

sealed class DataResult<out R> {
    data class Success<out T>(val data: T, val isCache: Boolean = false) : DataResult<T>()
    data class Error(val code: Int, val message: String, val exception: Exception? = null) : DataResult<Nothing>()
    object Loading : DataResult<Nothing>()

    /**
     * The when lists all three subtypes with no else, so adding a subtype makes this fail to
     * compile until it is handled.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data:$data]"
            is Error -> "Error[code:$code, message:$message, exception:$exception]"
            Loading -> "Loading"
        }
    }
}
