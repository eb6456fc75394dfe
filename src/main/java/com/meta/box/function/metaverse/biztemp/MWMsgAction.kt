package com.meta.box.function.metaverse.biztemp

/** A game exit the platform is handling: the native exit to run, and when (see MWBizTemp). */
class MWMsgAction {
    /** Runs the native exit. */
    var onExitGame: (() -> Unit)? = null

    /** Milliseconds after which the native exit runs anyway; -1 waits for the game's quit call. */
    var timeout: Long = -1L

    fun clear() {
        onExitGame = null
        timeout = -1L
    }
}
