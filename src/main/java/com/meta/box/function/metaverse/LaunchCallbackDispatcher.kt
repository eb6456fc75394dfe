/*
 * Sends each launch state message to every registered callback under that list's lock, then to the
 * single lazily created launch callback.
 */
package com.meta.box.function.metaverse

internal val LaunchCallbackDispatcher: (String, String) -> Unit = { msg, gameId ->
    synchronized(MetaVerseCallbackRegistry.callbacks) {
        MetaVerseCallbackRegistry.callbacks.forEach { callback ->
            callback.onStateChanged(msg, gameId)
        }
    }
    val callback = LaunchCallbackHolder.callbackLazy.value as MWLaunchCallbackImpl<String>
    callback.dispatch(msg)
}
