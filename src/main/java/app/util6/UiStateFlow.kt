/*
 * Presents a replay-one MutableSharedFlow as a StateFlow by delegating every member to it. value
 * is the single replayed item, and equal values are still emitted to collectors.
 */
package app.util6

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class UiStateFlow<T>(

    initialValue: T,

    ) : MutableSharedFlow<T>, StateFlow<T> {

    val mutableFlow = MutableSharedFlow<T>(1)

    override suspend fun emit(value: T) = mutableFlow.emit(value)

    override fun resetReplayCache() = mutableFlow.resetReplayCache()

    override fun tryEmit(value: T) = mutableFlow.tryEmit(value)

    override suspend fun collect(collector: FlowCollector<T>): Nothing = mutableFlow.collect(collector)

    override val value: T
        get() = mutableFlow.replayCache[0]

    override val replayCache: List<T>
        get() = mutableFlow.replayCache

    override val subscriptionCount: StateFlow<Int>
        get() = mutableFlow.subscriptionCount

    init {
        // Seeds the replay slot so that value has an item from construction on.
        mutableFlow.tryEmit(initialValue)
    }
}
