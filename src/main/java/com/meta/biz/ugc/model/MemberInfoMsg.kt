/*
 * Outgoing membership reply that writes type, status, level, start and end times and key count
 * into the JSON map under matching keys, sent over the message channel.
 */
package com.meta.biz.ugc.model

class MemberInfoMsg(
    val type: Int, //会员类型
    val status: Int,
    val level: Int,
    val startTime: Long, //开始时间
    val endTime: Long, //结束时间
    val keyNum: Int,
) : IPlatformMsg() {

    override fun addJsonData(data: MutableMap<String, Any>) {
        data["type"] = type
        data["status"] = status
        data["level"] = level
        data["startTime"] = startTime
        data["endTime"] = endTime
        data["keyNum"] = keyNum
    }

    override fun useMessageChannel() = true
}
