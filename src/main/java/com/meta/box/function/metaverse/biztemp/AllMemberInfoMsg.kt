/*
 * Platform message that carries the member info list on the message channel. A null list omits the
 * list key rather than sending null.
 */
package com.meta.box.function.metaverse.biztemp

import com.meta.biz.ugc.model.IPlatformMsg
import com.meta.box.data.model.privilege.MemberInfo

internal class AllMemberInfoMsg(val list: List<MemberInfo>?) : IPlatformMsg() {

    override fun useMessageChannel(): Boolean {
        return true
    }

    override fun addJsonData(data: MutableMap<String, Any>) {
        if (list != null) {
            data["list"] = list
        }
    }
}
