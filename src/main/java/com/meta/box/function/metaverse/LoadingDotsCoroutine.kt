/*
 * Cycles the scene's loading label through blank, one, two and three dots, with a new step every
 * 400 ms for 10000 steps.
 */
package com.meta.box.function.metaverse

import kotlinx.coroutines.delay

suspend fun OnLoadScene(
    type: MetaVerseGameStartScene
) {
    val result = 10000
    val loadStartTime = 0
    for (index in loadStartTime until result) {
        type.binding.tvLoading.text = when (index % 4) {
            1 -> "."
            2 -> ".."
            3 -> "..."
            else -> ""
        }
        delay(400L)
    }
}
