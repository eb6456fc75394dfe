package com.meta.box.function.metaverse

class BasicOwnerCallbackNotifier(private val callback: BasicOwnerCallback<*>) : Runnable {
    override fun run() = synchronized(BasicOwnerCallback.LOCK) {
        val newValue = callback.postedValue
        // Hand the pending value to every registered observer, then clear it
        if (newValue != null) {
            for (wrapper in callback.callbacks) {
                wrapper.observer.onChanged(newValue)
            }
        }
        // Cleared after the loop, so each pending value is delivered at most once per run.
        callback.postedValue = null
    }
}
