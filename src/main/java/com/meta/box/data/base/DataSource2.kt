package com.meta.box.data.base

/**
 * The repositories' way to run one API call: the call returns the backend's envelope (ApiResult)
 * and comes back as a DataResult, success when the envelope's code is 200, else an error that
 * keeps the envelope's message, data and code; a thrown exception becomes an error with a
 * readable message (see DataSource.getDataResult). Reached as DataSource2 or DataSource2.instance.
 */
object DataSource2 {

    val instance: DataSource2 get() = this

    suspend fun <T> getDataResult(block: suspend () -> ApiResult<T>): DataResult<T> =
        DataSource.getDataResult(block)

    suspend fun <T> request(block: suspend () -> ApiResult<T>): DataResult<T> = getDataResult(block)

    suspend fun <T> getDataResultByStatus(block: suspend () -> ApiResult<T>): DataResult<T> =
        getDataResult(block)

    suspend fun <T> getApiDataResult(block: suspend () -> ApiResult<T>): DataResult<T> = getDataResult(block)

    suspend fun <T> dataResultFlow(block: suspend () -> ApiResult<T>): DataResult<T> = getDataResult(block)
}
