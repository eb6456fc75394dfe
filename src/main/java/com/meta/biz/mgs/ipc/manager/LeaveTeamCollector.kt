/*
 * Forwards each leave-team flow emission to the callback, as an error on failure or as its data on
 * success, and posts a "leaveTeam" notice event for it.
 */
package com.meta.biz.mgs.ipc.manager

import app.util4.CommonUtils.Companion.actionErrorInvoke
import app.util4.CommonUtils.Companion.actionInvoke
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import com.meta.biz.mgs.data.model.succeeded
import com.meta.biz.mgs.data.model.toMgsResult
import app.elvotec.CpEventBus
import json.GsonHolder
import kotlinx.coroutines.flow.FlowCollector

class LeaveTeamCollector<T: DataResult<*>>(
    private val manager: MgsManager,
    private val callback: (String) -> Unit,
    private val request: MgsTeamRequest,
) : FlowCollector<T> {
    /**
     * Runs once per emission, so each emitted value yields exactly one callback and one event.
     */
    override suspend fun emit(value: T) {
        // Both branches post the same event name and a payload serialized from the emitted result.
        // Listeners can tell success from failure only by that serialized content.
        if (!value.succeeded) {
            manager.actionErrorInvoke(value.toMgsResult(), callback)
            CpEventBus.post(MgsGameNoticeEvent("leaveTeam", GsonHolder.gson.toJson(value.toMgsResult().apply {
                packageName = request.packageName
            })))
        } else {
            manager.actionInvoke(value.data, callback)
            CpEventBus.post(MgsGameNoticeEvent("leaveTeam", GsonHolder.gson.toJson(value.toMgsResult().apply {
                packageName = request.packageName
            })))
        }
    }

}
