/*
 * Checks a game's screenshot share request, fills in its game id, wraps it in an MgsResult, and
 * posts it as a shareScreenshot notice on CpEventBus. It then calls actionInvoke with true.
 */
package com.meta.biz.mgs.ipc.manager

import app.util4.CommonUtils.Companion.actionInvoke
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot
import app.elvotec.CpEventBus
import json.GsonHolder
import logging.Logger2
import app.lifecycle5.MetaVerseResponses

suspend fun MgsManager.shareScreenshotCoroutine(
    imageShareBody: MgsShareScreenshot, action: String.() -> Unit
) {
    val cpName = getGameId(imageShareBody)
    // An empty game id returns without calling action, so the caller gets no response here.
    if (cpName.isEmpty()) return
    imageShareBody.gameId = cpName
    // A missing image path answers with a default response and never posts.
    if (imageShareBody.imagePath.isEmpty()) {
        val message = "imagePath is Null"
        Logger2.tag("Dev_MgsManager")
        Logger2.error("actionErrorInvoke : error: $message")
        action(MetaVerseResponses.buildDefaultResponse(message))
        return
    }
    val sendBody = MgsResult<MgsShareScreenshot>()
    sendBody.data = imageShareBody
    sendBody.packageName = imageShareBody.packageName
    val body = GsonHolder.gson.toJson(sendBody)
    CpEventBus.post(MgsGameNoticeEvent("shareScreenshot", body))
    actionInvoke(true, action)
}
