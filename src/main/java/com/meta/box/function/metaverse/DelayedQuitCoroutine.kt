/*
 * Waits one second, runs the given callback, then calls MWBridge.quit.
 */
package com.meta.box.function.metaverse

import com.meta.box.function.metaverse.bean.MWBridge
import kotlinx.coroutines.delay

suspend fun CachedResult(
    result: () -> Unit
) {
    delay(1000L)
    result()
    MWBridge.quit()
}
