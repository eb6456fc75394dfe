/*
 * Outgoing platform message that writes its orientation value into the outgoing data map.
 */
package com.meta.biz.ugc.model

class OrientationChangedMsg(val orientation: Int) : IPlatformMsg() {
    override fun addJsonData(data: MutableMap<String, Any>) {
        data["orientation"] = orientation
    }
}
