/*
 * Fans one engine message and its game id out to several places. It posts the message to a shared
 * LiveData and passes it to every registered MetaVerseCallback while holding that list's lock. It
 * then dispatches it to the lazily created launch callback. Last, it tells the local loader and
 * each launch callback whether the launch succeeded.
 */
package com.meta.box.function.metaverse

import app.lifecycle5.MetaVerseLoader
import logging.Logger2

object EngineCallNotifier : (String, String) -> Unit {

    override fun invoke(msg: String, gameId: String) {
        EngineMessageHolder.messageLiveData.postValue(msg)
        synchronized(MetaVerseCallbackRegistry.callbacks) {
            MetaVerseCallbackRegistry.callbacks.forEach { it.onEngineMessage(msg, gameId) }
        }
        // Assumes the lazy value is an MWLaunchCallbackImpl; any other type throws
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        (LaunchCallbackHolder.callbackLazy.value as MWLaunchCallbackImpl<String>).dispatch(msg)
        // An empty message means success; any text, such as "NOT AVAILABLE", makes every launch
        // callback receive onFailed.
        val success = msg.isEmpty()
        Logger2.tree.log(
            "",
            "META-VERSE::",
            arrayOf<Any>("MetaVerseCallbacks: notifyEngineCall $success").joinToString()
        )
        MetaVerseLoader.getLocalLoader().onEngineCalled()
        LaunchCallbackRegistry.callbacks.forEach { callback ->
            if (success) callback.onSuccess() else callback.onFailed()
        }
    }
}
