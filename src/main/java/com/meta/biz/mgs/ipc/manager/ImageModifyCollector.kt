/*
 * Handles results of an image change. Failures are reported through actionErrorInvoke. A success
 * is reported through actionInvoke, then an updateProfile notice naming the request's package is
 * posted on CpEventBus.
 */
package com.meta.biz.mgs.ipc.manager

import app.elvotec.CpEventBus
import app.util4.CommonUtils.Companion.actionInvoke
import app.util4.CommonUtils.Companion.actionErrorInvoke
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.succeeded
import com.meta.biz.mgs.data.model.toMgsResult
import com.meta.biz.mgs.data.model.request.MgsImageModifyRequest
import kotlinx.coroutines.flow.FlowCollector
import com.meta.box.util.GsonUtil

class ImageModifyCollector(
    private val manager: MgsManager,
    private val callback: (String) -> Unit,
    private val request: MgsImageModifyRequest
) : FlowCollector<DataResult<*>> {

    override suspend fun emit(value: DataResult<*>) {
        if (!value.succeeded) {
            manager.actionErrorInvoke(value.toMgsResult(), callback)
        } else {
            manager.actionInvoke(value.data,
                callback
            )
            // Unlike EditProfileCollector, data is not checked for null here. Any successful
            // result posts the event.
            val mgsEventParam = MgsResult<Any>().apply {
                packageName = request.packageName
            }
            // The payload is a default MgsResult whose only set field is packageName, serialized
            // to JSON with Gson.
            val paramJson = GsonUtil.gson.toJson(mgsEventParam)
            CpEventBus.post(MgsGameNoticeEvent("updateProfile", paramJson))
        }
    }
}
