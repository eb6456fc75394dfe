/*
 * Forwards a request to show a user's card: the openId and package name go into an MgsResult,
 * which is posted as showUserCard on CpEventBus.
 */
package com.meta.biz.mgs.ipc.manager

import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.request.MgsUserRequest
import app.elvotec.CpEventBus
import json.GsonHolder
import app.lifecycle5.MetaVerseResponses

suspend fun MgsManager.showUserProfileCoroutine(cpToHostUserRequest: MgsUserRequest, action: String.() -> Unit) {
    val openId = cpToHostUserRequest.openId
    val sendBody = GsonHolder.gson.toJson(
        MgsResult<String>()
            .also {
                it.data = openId
                it.packageName = cpToHostUserRequest.packageName
            }
    )
    CpEventBus.post(MgsGameNoticeEvent("showUserCard", sendBody))
    // Success is answered right after posting, without waiting on any event subscriber.
    action(MetaVerseResponses.successResponse())
}
