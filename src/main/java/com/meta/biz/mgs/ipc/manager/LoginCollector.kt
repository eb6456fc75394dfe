/*
 * Turns login flow emissions into callback responses. A failed result goes to the error callback.
 * A successful one is reduced to an MgsCpUserInfo for the callback and announced by a
 * "cpLoginResult" event carrying the openId and the package name.
 */
package com.meta.biz.mgs.ipc.manager

import app.util4.CommonUtils.Companion.actionErrorInvoke
import app.util4.CommonUtils.Companion.actionInvoke
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsCpUserInfo
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.MgsUserInfo
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import com.meta.biz.mgs.data.model.succeeded
import com.meta.biz.mgs.data.model.toMgsResult
import app.elvotec.CpEventBus
import json.GsonHolder
import kotlinx.coroutines.flow.FlowCollector

class LoginCollector(
    private val manager: MgsManager,
    private val callback: (String) -> Unit,
    private val request: MgsCommonRequest
) : FlowCollector<DataResult<MgsUserInfo?>> {
    override suspend fun emit(value: DataResult<MgsUserInfo?>) {
        // Failures reach only the callback; no event is posted for them.
        if (!value.succeeded) {
            manager.actionErrorInvoke(value.toMgsResult(), callback)
        } else {
            // If data is null, this block is skipped and the elvis branch reports MgsError.UNKNOWN
            // without posting an event.
            value.data?.run {
                // Only these five user fields reach the callback.
                manager.actionInvoke(MgsCpUserInfo(openCode, openId, avatar, nickname, gender), callback)
                CpEventBus.post(MgsGameNoticeEvent("cpLoginResult", GsonHolder.gson.toJson(MgsResult<String>().apply {
                    data = openId
                    packageName = request.packageName
                })))
            } ?: run {
                manager.actionErrorInvoke(MgsError.UNKNOWN, callback)
            }
        }
    }
}
