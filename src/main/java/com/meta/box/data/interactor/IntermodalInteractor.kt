package com.meta.box.data.interactor

import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Game-token requests of joint-operation games (the login broadcast's token mode).
 */
class IntermodalInteractor(val metaRepository: MetaApiService) {

    /**
     * Fetches the game's token; a refresh skips the cached one. Every result reaches the callback.
     */
    fun requestGameToken(refresh: Boolean, gameId: String?, callback: (DataResult<String>) -> Unit) {
        GlobalScope.launch { GameTokenRequestCoroutine(refresh, this@IntermodalInteractor, gameId, callback).run() }
    }
}
