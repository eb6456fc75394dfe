package com.meta.box.data.interactor

import app.mgs.listener.MessageCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Told when a running game sends its init config (package name, game id, api key); the game is
 * then looked up by its package name.
 */
class MgsInitCallback(private val interactor: MgsInteractor) : MessageCallback {
    override fun onMessage(packageName: String, gameId: String, apiKey: String) {
        GlobalScope.launch { MgsInitConfigCoroutine(interactor, packageName, gameId).run() }
    }
}
