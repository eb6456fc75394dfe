/*
 * Turns suspend network calls into DataResult values. getDataResult treats an ApiResult code of
 * 200 as success, and requestCpsInfo treats a CpsInfoResponse code of 0 as success. Any other code
 * becomes an error that keeps the message, the data and the code. Thrown exceptions are logged
 * under the "--http--" tag and become errors with the throwable attached.
 */
package com.meta.box.data.base

import android.content.Context
import com.meta.box.data.model.cps.CpsInfoResponse
import com.meta.box.function.metaverse.KoinHolder
import timber.log.Timber

object DataSource {
    /** The same object; some callers reach it as DataSource.instance (as with DataSource2). */
    val instance: DataSource get() = this

    suspend fun <T> getDataResult(block: suspend () -> ApiResult<T>): DataResult<T>  {
        try {
            val response = block()
            val message = response.message
            if (response.code == 200) {
                return DataResult.success(response.data, message)
            } else {
                Timber.tag("--http--").d(message)
                return DataResult.error(message, response.data, response.code)
            }
        } catch (e: Exception) {
            Timber.tag("--http--").e(e)
            // If Koin has not been started, error() throws from inside the catch block. The caught
            // exception is then only logged and is never returned.
            val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
            return DataResult.error<T>(
                ApiNetError.MessageResolver.resolveMessage(koinApplication.koin.get<Context>(), e)
            ).apply { throwable = e }
        }
    }

    suspend fun requestCpsInfo(request: suspend () -> Any?): DataResult<CpsInfoResponse>  {
        try {
            // A null or differently typed result fails this cast. The exception is caught below
            // and becomes an error whose message is e.toString().
            val response = request() as CpsInfoResponse
            val msg = response.desc

            if (response.code == 0) {
                return DataResult.success(response, msg)
            } else {
                Timber.tag("--http--").d(msg)
                return DataResult.error(msg, response, response.code)
            }
        } catch (e: Exception) {
            Timber.tag("--http--").e(e)
            return DataResult.error<CpsInfoResponse>(e.toString())
                .apply { throwable = e }
        }
    }
}
