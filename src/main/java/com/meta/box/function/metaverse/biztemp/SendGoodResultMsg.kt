/*
 * Platform message that reports a goods result for an order. A missing message, code or data
 * becomes an empty string, "400" or false, so all four keys are always present.
 */
package com.meta.box.function.metaverse.biztemp

import com.meta.biz.ugc.model.IPlatformMsg
import com.meta.box.data.base.DataResult

class SendGoodResultMsg(
    val dataResult: DataResult<Boolean>,
    val orderId: String
) : IPlatformMsg() {

    override fun useMessageChannel(): Boolean = true

    override fun addJsonData(data: MutableMap<String, Any>) {
        data["message"] = dataResult.message ?: ""
        data["code"] = dataResult.code ?: "400"
        data["result"] = dataResult.data ?: false
        data["orderId"] = orderId
    }

}
