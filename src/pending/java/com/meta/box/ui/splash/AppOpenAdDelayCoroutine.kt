package com.meta.box.ui.splash

import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Waits delayMillis, then navigates to main unless isSkipToMain became true during the wait.
 */
suspend fun GameAppOpenActivity.appOpenAdDelay() {
    delay(delayMillis)
    if (!GameAppOpenActivity.isSkipToMain) {
        Timber.d("game_splash_gotoGame_delay")
        navigateToMain()
    }
}
