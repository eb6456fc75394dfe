/*
 * Collects join-team results from a flow. Each emitted value goes to the callback, as data on
 * success or as an error otherwise, and then becomes a "joinTeam" notice event.
 */
package com.meta.biz.mgs.ipc.manager

import app.util4.CommonUtils.Companion.actionErrorInvoke
import app.util4.CommonUtils.Companion.actionInvoke
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import com.meta.biz.mgs.data.model.succeeded
import com.meta.biz.mgs.data.model.toMgsResult
import app.elvotec.CpEventBus
import json.GsonHolder
import kotlinx.coroutines.flow.FlowCollector

class JoinTeamCollector<T : DataResult<*>>(
    private val manager: MgsManager,
    private val callback: (String) -> Unit,
    private val request: MgsJoinTeamRequest
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value.succeeded) {
            manager.actionInvoke(value.data, callback)
        } else {
            manager.actionErrorInvoke(value.toMgsResult(), callback)
        }
        // Posted after both branches. A flow that emits several values therefore triggers several
        // callbacks and several events.
        CpEventBus.post(MgsGameNoticeEvent("joinTeam", GsonHolder.gson.toJson(value.toMgsResult().apply {
            packageName = request.packageName
        })))
    }
}
