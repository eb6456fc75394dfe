/*
 * Sends a launch error to every registered callback through onLaunchError, holding the callback
 * list's lock while iterating; each callback gets the error string before the flag.
 */
package com.meta.box.function.metaverse

val ErrorListenerFNotifier = object : Function2<Boolean, String, Unit> {
    override fun invoke(flag: Boolean, error: String) {
        synchronized(MetaVerseCallbackRegistry.callbacks) {
            MetaVerseCallbackRegistry.callbacks.forEach {
                it.onLaunchError(error, flag)
            }
        }
    }
}
