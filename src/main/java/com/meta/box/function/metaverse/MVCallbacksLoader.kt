package com.meta.box.function.metaverse

import app.process.DescriptorNode
import timber.log.Timber

/** Logs the engine's update and version-switch reports that no screen shows. */
object MVCallbacksLoader {
    /** Progress of the engine's update. */
    fun onLoadResLogger(progress: Float) {
        Timber.d("META-VERSE:: update progress $progress")
    }

    /** Result of the engine's update. */
    fun onStartGameLogger(result: Pair<Boolean, String>) {
        Timber.d("META-VERSE:: update result ${result.first} ${result.second}")
    }

    /** Progress of switching to a given engine version. */
    fun onRemoveShortcutLogger(progress: Float) {
        Timber.d("META-VERSE:: specify version progress $progress")
    }

    /** Result of switching to a given engine version. */
    fun onLevelStoneLogger(result: Pair<Boolean, String>) {
        Timber.d("META-VERSE:: specify version result ${result.first} ${result.second}")
    }

    /** A game started in a view, in the process [outBridge]. */
    fun onLevelUpLogger(outBridge: DescriptorNode): (String) -> Unit = { gameId ->
        Timber.d("META-VERSE:: start game use view $gameId in $outBridge")
    }
}
