/*
 * Turns the engine availability observable into a cold flow. Each collector registers its own
 * observer and receives values through a channel, and the observer is removed when that collection
 * ends.
 */
package com.meta.box.function.metaverse

import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object MWStatus {

    val engineAvailableFlow: Flow<Pair<Boolean, String>> = flow {
        // Conflated, so a slow collector skips intermediate pairs and gets only the latest one.
        val channel = Channel<Pair<Boolean, String>>(Channel.CONFLATED)
        val observer = Observer<Pair<Boolean, String>> {
            channel.trySend(it)
        }
        MetaverseEngineState.availability.observeForever(observer)
        try {
            for (value in channel) {
                emit(value)
            }
        } finally {
            MetaverseEngineState.availability.removeObserver(observer)
        }
    }
}
