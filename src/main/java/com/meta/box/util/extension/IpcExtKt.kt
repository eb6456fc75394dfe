/*
 * Typed wrappers over IPC lookup and registration keyed by ExecRunnable.type, plus a presence
 * check and a runner that logs failures instead of throwing them.
 */
package com.meta.box.util.extension

import com.meta.ipc.IPC
import com.meta.ipc.provider.FunctionProvider
import ingame.InGameIntentStarter.InGameIntentStarterDescriptor
import logging.Logger2

@Suppress("UNCHECKED_CAST")
fun <T : FunctionProvider> IPC.getProvider(key: ExecRunnable<T>): T {
    return get(key.type) as T
}

/**
 * True only when the lookup neither throws nor returns null.
 */
fun IPC.hasProvider(key: InGameIntentStarterDescriptor): Boolean = runCatching {
    getProvider(key)
}.getOrNull() != null

fun <T : FunctionProvider> IPC.provideProvider(key: ExecRunnable<T>, provider: T) {
    provide(key.type, provider)
}

fun <T : FunctionProvider> IPC.runSafety(
    key: ExecRunnable<T>,
    block: T.() -> Unit
) {
    // Failures in the lookup and in block are both caught and logged with the key, so the caller
    // cannot tell whether block ran.
    runCatching {
        val provider = getProvider(key)
        block.invoke(provider)
    }.onFailure {
        Logger2.logger.error(
            t = it,
            message = "Failed to execute remote function $key "
        )
    }
}
