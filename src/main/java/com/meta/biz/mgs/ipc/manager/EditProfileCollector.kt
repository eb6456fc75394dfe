/*
 * Reports each profile-edit result to the callback. A failure goes through actionErrorInvoke. A
 * success carrying user info goes through actionInvoke and is then announced as an updateProfile
 * notice on CpEventBus.
 */
package com.meta.biz.mgs.ipc.manager

import app.elvotec.CpEventBus
import app.util4.CommonUtils.Companion.actionInvoke
import app.util4.CommonUtils.Companion.actionErrorInvoke
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsEditUserInfo
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.succeeded
import com.meta.biz.mgs.data.model.toMgsResult
import com.meta.biz.mgs.data.model.request.MgsEditProfileRequest
import kotlinx.coroutines.flow.FlowCollector
import com.meta.box.util.GsonUtil

class EditProfileCollector(
    private val manager: MgsManager,
    private val callback: (String) -> Unit,
    private val request: MgsEditProfileRequest,
) : FlowCollector<DataResult<MgsEditUserInfo?>> {

    override suspend fun emit(value: DataResult<MgsEditUserInfo?>) {
        if (!value.succeeded) {
            manager.actionErrorInvoke(value.toMgsResult(), callback)
        } else {
            // A result that succeeded but holds null data is reported as MgsError.UNKNOWN, and no
            // event is posted.
            value.data?.let {
                manager.actionInvoke(it,
                    callback,
                )
                // The event payload is an otherwise default MgsResult with only the request's
                // package name set, serialized to JSON with Gson.
                val mgsEventParam = MgsResult<Any>().apply {
                    packageName = request.packageName
                }
                val paramJson = GsonUtil.gson.toJson(mgsEventParam)
                // The callback has already run by the time this notice is posted, so listeners see
                // the event after the caller's reply.
                CpEventBus.post(MgsGameNoticeEvent("updateProfile", paramJson))
            } ?: manager.actionErrorInvoke(MgsError.UNKNOWN,
                callback
            )

        }
    }
}
