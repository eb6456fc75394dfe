/*
 * Forwards each data result to AppScope as a type-2 map; a null code becomes -1, a null message an
 * empty string, and data passes unchanged.
 */
package com.meta.box.function.metaverse

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

// 发射结果到事件流
object ResultEmitter : FlowCollector<DataResult<Any?>> {
    override suspend fun emit(value: DataResult<Any?>) {
        AppScope.send(
            mapOf(
                "type" to 2,
                "code" to (value.code ?: -1),
                "message" to (value.message ?: ""),
                "typeData" to value.data
            )
        )
    }
}
