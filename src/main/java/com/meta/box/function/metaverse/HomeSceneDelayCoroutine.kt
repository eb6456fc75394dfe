/*
 * Hides the scene after delayMillis; cancelling during the delay skips the hide.
 */
package com.meta.box.function.metaverse

import kotlinx.coroutines.delay

class HomeSceneDelayCoroutine(
    private val delayMillis: Long,
    private val scene: HomeGameStartScene
) {
    suspend fun invoke() {
        delay(delayMillis)
        scene.hide()
    }
}
