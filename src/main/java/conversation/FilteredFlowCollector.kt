/*
 * Forwards a value to the delegate only when, read as a String, it has at least one character.
 */
package conversation

import kotlinx.coroutines.flow.FlowCollector

/**
 * 包装一个委托的 [FlowCollector]，只在值不为空时才传递该值。
 *
 * @param delegate 委托的 [FlowCollector]，将接收到过滤后的值。
 */
class FilteredFlowCollector<T>(private val delegate: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as String).length > 0) {
            delegate.emit(value)
        }
    }
}
