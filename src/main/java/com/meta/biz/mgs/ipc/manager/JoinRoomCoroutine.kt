/*
 * Joins a room through the repository, retrying with growing pauses, and reports the outcome to
 * the callback and as a "joinRoom" notice event tagged with the request's package name. No game id
 * is resolved here, so the request is sent as given.
 */
package com.meta.biz.mgs.ipc.manager

import app.util4.CommonUtils.Companion.actionErrorInvoke
import app.util4.CommonUtils.Companion.actionInvoke
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.createCpRoomInfo
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest
import com.meta.biz.mgs.data.model.succeeded
import com.meta.biz.mgs.data.model.toMgsResult
import app.elvotec.CpEventBus
import json.GsonHolder
import kotlinx.coroutines.delay

suspend fun MgsManager.joinRoom(request: MgsJoinRoomRequest, callback: (String) -> Unit) {
    var count = 0
    // Pause after the attempt at index count; its size also sets the attempt count, so each added
    // entry adds one retry.
    val delays = arrayOf(1000L, 2000L, 3000L)

    // Up to three attempts; the failure is reported on the last one, before its delay
    do {
        val result = repository.joinRoom(request)
        if (result.succeeded) {
            actionInvoke(result.data?.createCpRoomInfo(), callback)
            CpEventBus.post(MgsGameNoticeEvent("joinRoom", GsonHolder.gson.toJson(result.toMgsResult().apply {
                packageName = request.packageName
            })))
            break
        }
        // True only at count 2. Attempts at counts 0 and 1 fail silently and pause 1 s, then 2 s;
        // the third still waits 3 s after reporting.
        if (count == delays.size - 1) {
            actionErrorInvoke(result.toMgsResult(), callback)
            CpEventBus.post(MgsGameNoticeEvent("joinRoom", GsonHolder.gson.toJson(result.toMgsResult().apply {
                packageName = request.packageName
            })))
        }
        delay(delays[count])
        count++
    } while (count < delays.size)
}
