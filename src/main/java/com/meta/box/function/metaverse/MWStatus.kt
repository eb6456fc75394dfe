package com.meta.box.function.metaverse

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object MWStatus {

    val engineAvailableFlow: Flow<Pair<Boolean, String>> = flow {
        // CONFLATED keeps only the newest value, so a slow collector skips intermediate states.
        val channel = Channel<Pair<Boolean, String>>(Channel.CONFLATED)
        MetaverseEngineState.availability.observeForever {
            channel.trySend(it)
        }
        for (value in channel) {
            emit(value)
        }
    }
}
