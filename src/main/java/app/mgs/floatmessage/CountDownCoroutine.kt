/*
 * Emits start down to 0, one value per second; a negative start emits nothing.
 */
package app.mgs.floatmessage

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

  suspend fun FlowCollector<Int>.countDown(start:Int) {
    for (i in start downTo 0) {
        emit(i) // 发送当前数到收集器
        delay(1000) // 延迟1秒
    }
}
