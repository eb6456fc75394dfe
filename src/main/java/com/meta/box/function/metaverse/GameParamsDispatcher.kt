/*
 * Passes each game event report to every callback in the registry's collection. It holds that
 * collection's lock while doing so, so changes that lock the same object cannot interleave.
 */
package com.meta.box.function.metaverse

object GameParamsDispatcher : Function3<Boolean, String, Map<String, Any>, Unit> {
    override fun invoke(
        isUE: Boolean,
        gameId: String,
        params: Map<String, Any>
    ) {
        val callbacks = MetaVerseCallbackRegistry.callbacks
        synchronized(callbacks) {
            callbacks.forEach { callback ->
                callback.onEventReport(gameId, params, isUE)
            }
        }
    }
}
