package com.meta.box.ui.splash

import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Waits splashTimeout, then goes on to the game unless adShown became true during the wait.
 */
suspend fun GameAppOpenActivity.appOpenAdDelay() {
    delay(splashTimeout)
    if (!GameAppOpenActivity.adShown) {
        Timber.d("game_splash_gotoGame_delay")
        gotoGame()
    }
}
