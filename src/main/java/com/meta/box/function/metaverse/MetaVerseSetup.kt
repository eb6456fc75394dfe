package com.meta.box.function.metaverse

import app.lifecycle5.MetaVerseLoader

/**
 * Readies the metaverse engine before a TS game launch (GameLaunchCoroutine calls prepare first).
 * Guess, built from MetaVerseLoader: in the main process the engine's init is deferred by 10 s
 * (initialize -> lazyInitialize(10000)); a launch starts it at once. Does nothing when the engine
 * is already initialized or no init params were given yet.
 */
object MetaVerseSetup {
    fun prepare() {
        MetaVerseLoader.lazyInitialize(0L)
    }
}
