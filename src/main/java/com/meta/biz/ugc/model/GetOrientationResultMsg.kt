/*
 * Outgoing reply that writes an integer orientation into the JSON map.
 */
package com.meta.biz.ugc.model

class GetOrientationResultMsg(
    val orientation: Int
) : IPlatformMsg() {

    override fun addJsonData(data: MutableMap<String, Any>) {
        data["orientation"] = orientation
    }
}
