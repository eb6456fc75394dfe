/*
 * Fetches a game token from the repository and passes each emitted result to the callback. Any
 * exception becomes a single error DataResult sent to the same callback.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.collect
import timber.log.Timber

class GameTokenRequestCoroutine(
    private val refresh: Boolean,
    private val interactor: IntermodalInteractor,
    private val gameId: String?,
    private val callback: (DataResult<String>) -> Unit,
) {

    suspend fun run() {
        try {
            // The repository receives the inverse of refresh as its second argument.
            val notRefresh = !refresh
            // A null gameId is sent as "0".
            val id = gameId ?: "0"
            val flow = interactor.metaRepository.fetchGameToken(
                id,
                notRefresh
            )
            flow.collect {
                callback.invoke(it)
                Timber.d(
                    "IntermodalInteractor gametoken= %s",
                    it.data
                )
            }
        } catch (e: Exception) {
            // The error message uses the exception's cause text when there is one and falls back
            // to e.message otherwise. The error is built with a null second argument and 0 as its
            // third.
            val cause = e.cause?.toString().orEmpty()
            val message = if (cause.isNotEmpty()) cause else e.message
            callback.invoke(DataResult.Companion.error(
                message,
                null,
                0
            ))
        }
    }
}
