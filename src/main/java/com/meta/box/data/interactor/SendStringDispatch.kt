/*
 * Applied to a PlaybackEventListener, this function reports the held text through onError.
 */
package com.meta.box.data.interactor

import app.media.PlaybackEventListener

class SendStringDispatch(private val text: String) : Function1<PlaybackEventListener, Unit> {

    override fun invoke(listener: PlaybackEventListener) {
        listener.onError(text)
    }

}
