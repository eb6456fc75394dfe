/*
 * Leaves a room once the game id is resolved. The outcome goes to the callback and to a notice
 * event whose name signals success or failure.
 */
package com.meta.biz.mgs.ipc.manager

import app.util4.CommonUtils.Companion.actionErrorInvoke
import app.util4.CommonUtils.Companion.actionInvoke
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest
import com.meta.biz.mgs.data.model.succeeded
import com.meta.biz.mgs.data.model.toMgsResult
import app.elvotec.CpEventBus
import json.GsonHolder

suspend fun MgsManager.leaveRoom(request: MgsLeaveRoomRequest, callback: (String) -> Unit) {
    // With an empty id it returns without any callback or event.
    val gameId = getGameId(request).ifEmpty { return }
    request.gameId = gameId
    val result = repository.leaveRoom(request)
    // Failure posts "leaveRoomKeepLink" and success posts "leaveRoom". Both payloads are new,
    // empty MgsResult objects with only the package name set, not the repository result.
    if (!result.succeeded) {
        actionErrorInvoke(result.toMgsResult(), callback)
        CpEventBus.post(MgsGameNoticeEvent("leaveRoomKeepLink", GsonHolder.gson.toJson(MgsResult<String>().apply {
            packageName = request.packageName
        })))
    } else {
        actionInvoke(result.data, callback)
        CpEventBus.post(MgsGameNoticeEvent("leaveRoom", GsonHolder.gson.toJson(MgsResult<String>().apply {
            packageName = request.packageName
        })))
    }
}
