package com.meta.box.function.metaverse

import app.lifecycle5.MetaVerseLoader

/**
 * Readies the metaverse engine before a TS game launch (GameLaunchCoroutine calls prepare first).
 * In the main process MetaVerseLoader defers the engine's init by 10 s
 * (initialize -> lazyInitialize(10000)); a launch starts it at once. Does nothing when the engine
 * is already initialized or no init params were given yet.
 */
object MetaVerseSetup {
    fun prepare() {
        MetaVerseLoader.lazyInitialize(0L)
    }
}
