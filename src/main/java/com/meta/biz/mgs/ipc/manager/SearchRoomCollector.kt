/*
 * Reports each room-search result from SearchRoomCoroutine to the callback. Failures pass through
 * toMgsResult into actionErrorInvoke.
 */
package com.meta.biz.mgs.ipc.manager

import app.util4.CommonUtils.Companion.actionInvoke
import app.util4.CommonUtils.Companion.actionErrorInvoke
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.succeeded
import com.meta.biz.mgs.data.model.toMgsResult
import kotlinx.coroutines.flow.FlowCollector

class SearchRoomCollector(
    private val manager: MgsManager,
    private val callback: (String) -> Unit
) : FlowCollector<DataResult<*>> {

    override suspend fun emit(value: DataResult<*>) {
        if (!value.succeeded) {
            manager.actionErrorInvoke(value.toMgsResult(), callback)
        } else {
            // Successful data is forwarded unchanged to actionInvoke.
            manager.actionInvoke(value.data,
                callback
            )
        }
    }
}
