package common

import kotlinx.coroutines.flow.Flow

/**
 * Collects the flow, handing each value to [action] in order; returns when the flow completes.
 */
suspend fun <T> Flow<T>.collectEach(action: suspend (T) -> Unit) {
    collect { action(it) }
}
