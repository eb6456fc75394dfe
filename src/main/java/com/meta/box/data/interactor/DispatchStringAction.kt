/*
 * Each time it is invoked, it passes the same stored string to the listener's onError.
 */
package com.meta.box.data.interactor

import app.media.PlaybackEventListener

class DispatchStringAction(target: String) : (PlaybackEventListener) -> Unit {

    private val value:String = target

    override fun invoke(it: PlaybackEventListener) {
        it.onError(value)
    }
}
