/*
 * Runs suspend calls and wraps their outcome in a DataResult, logging it through Timber.
 * getDataResult turns a null value or a thrown Exception into an Error with code 0, and
 * getDataResultForApi unpacks an ApiResult according to its code.
 */
package com.meta.biz.mgs.data.model

import timber.log.Timber

object DataSource {

    const val RESPONSE_CODE_SUCCESS = 200
    const val RESPONSE_CODE_TOKEN_INVALID = 401

    suspend fun <T> getDataResult(
        isCache: Boolean = false,
        block: suspend () -> T?
    ): DataResult<T> {
        // Both the null case and the thrown case use code 0, so callers can tell them apart only
        // by message or exception.
        val dataResult = try {
            val data = block()
            if (data == null) DataResult.Error(0, "Data null", null)
            else DataResult.Success(data, isCache)
        } catch (exception: Exception) {
            DataResult.Error(0, "Crash", exception)
        }
        Timber.tag("getDataResult").i("result:$dataResult")
        return dataResult
    }


    /**
     * Only code 200 with non-null data gives Success. Code 200 with null data gives Error(0, "Data
     * Null"), and any other code keeps the server's values, so 401 becomes Error(401, message).
     */
    suspend inline fun <reified T> getDataResultForApi(
        crossinline block: suspend () -> ApiResult<T>
    ): DataResult<T?> {
        return try {
            val apiResult = block()
            if (apiResult.code == RESPONSE_CODE_SUCCESS) {
                val data = apiResult.data
                if (data == null){
                   Timber.tag("--http--").d("code=200 but data is null")
                    DataResult.Error(0,"Data Null")
                }else{
                    DataResult.Success(data)
                }
            } else {
                apiResult.code
                val msg = apiResult.message
                Timber.tag("--http--").d(msg)
                DataResult.Error(apiResult.code, msg)
            }
        } catch (e: Exception) {
            Timber.tag("--http--").e(e)
            DataResult.Error(0, "Crash", e)
        }
    }

}
