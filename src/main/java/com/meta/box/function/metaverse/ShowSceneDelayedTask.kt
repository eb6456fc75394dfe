/*
 * Suspends for delayTime milliseconds and then tells the scene that its delay has finished.
 */
package com.meta.box.function.metaverse

import kotlinx.coroutines.delay

internal suspend fun showSceneDelayed(delayTime: Long, scene: MetaVerseGameStartScene) {
    delay(delayTime)
    scene.onDelayFinished()
}
