/*
 * Extension helpers read the data, message or code from a DataResult, supply fallbacks, map
 * success values and push success data into LiveData or StateFlow, while the other cases pass
 * through unchanged or are ignored.
 */
package com.meta.biz.mgs.data.model

import androidx.lifecycle.MediatorLiveData

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * True only for a Success whose data is non-null, so a Success<String?> holding null counts as not
 * succeeded.
 */
val DataResult<*>.succeeded get() = this is DataResult.Success<*> && data != null

val <T> DataResult<T>.data: T?
    get() = (this as? DataResult.Success)?.data

val <T> DataResult<T>.message: String?
    get() = (this as? DataResult.Error)?.message

fun <T> DataResult<T>.getCode(): Int? {
    return (this as? DataResult.Error)?.code
}

/**
 * The fallback is also returned when a Success holds null data, not only for Error or Loading.
 */
fun <T> DataResult<T>.successOr(fallback: T): T {
    return (this as? DataResult.Success<T>)?.data ?: fallback
}

/**
 * The mapped Success always has isCache false, so a cached source loses that flag, while Error
 * keeps its code, message and exception.
 */
inline fun <T, R> DataResult<T>.map(mapper: (value: T) -> R): DataResult<R> {
    return when (this) {
        is DataResult.Success<T> -> DataResult.Success(mapper(data), false)
        is DataResult.Error -> DataResult.Error(code, message, exception)
        is DataResult.Loading -> DataResult.Loading
    }
}

/**
 * Error and Loading leave the LiveData untouched, and setting value must happen on the main
 * thread.
 */
inline fun <T> DataResult<T>.updateOnSuccess(liveData: MediatorLiveData<T>) {
    when (this) {
        is DataResult.Success -> {
            liveData.value = data
        }
        else -> Unit
    }
}

inline fun <T> DataResult<T>.updateOnSuccess(stateFlow: MutableStateFlow<T>) {
    when (this) {
        is DataResult.Success -> {
            stateFlow.value = data
        }
        else -> Unit
    }
}
