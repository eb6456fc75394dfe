package com.meta.biz.mgs.ipc.manager

import app.util4.CommonUtils.Companion.actionErrorInvoke
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import json.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject
import mgs.event.MgsState

suspend fun queryPlayerActionCoroutine(json: String, action: String.() -> Unit, manager: MgsManager) {
    Logger2.tag("Dev_MgsManager")
    Logger2.debug("queryPlayerAction --> json: $json")
    // A parse failure inside the inner try is answered with INVALID_PARAMETER and becomes null, so
    // the function returns. Only a throwable escaping that inner block reaches the outer catch,
    // which answers with INVALID_PARAMETER and code 4.
    val request = try {
        try {
            GsonHolder.gson.fromJson(json, MgsCommonRequest::class.java)
        } catch (e: Exception) {
            Logger2.logException(e)
            manager.actionErrorInvoke(MgsError.INVALID_PARAMETER, action)
            null
        }
    } catch (e: Throwable) {
        // Anything else going wrong is reported back to the caller as an invalid parameter
        Logger2.tag("Dev_MgsResultUtil")
        Logger2.error("checkCpError : $e")
        val error = MgsError.INVALID_PARAMETER
        manager.actionErrorInvoke(error, action)
        null
    } ?: return
    val roomInfo = MgsState.mgsKv.getRoomCacheInfo(request.packageName.orEmpty())
    val resultJson = JSONObject()
    Logger2.tag("Dev_MgsManager")
    Logger2.debug("queryPlayerAction --> cache roomInfo $roomInfo")
    runCatching {
        // If no room info is cached, success is still sent, with jsonData set to an empty object.
        roomInfo?.run {
            resultJson.put("roomIdFromCp", this.roomInfo?.roomIdFromCp ?: "")
            resultJson.put("action", joinMode)
            resultJson.put("mgsCpRead", mgsCpRead)
            resultJson.put("inviteOpenId", inviteOpenId ?: "")
        }

        MainScope().launch(Dispatchers.Main) {
            Logger2.tag("Dev_MgsManager")
            Logger2.debug("actionInvoke --> resultJson: $resultJson")
            val jsonObject = JSONObject()
            jsonObject.put("code", 200)
            jsonObject.put("message", "success")
            // jsonData holds the result as a string of JSON nested inside the outer object.
            jsonObject.put("jsonData", resultJson.toString())
            action(jsonObject.toString())
        }
    }.onFailure {
        MainScope().launch(Dispatchers.Main) {
            manager.actionErrorInvoke(MgsError.NOT_FOUND_GAME_ROOM_INFO, action)
        }
    }
}
