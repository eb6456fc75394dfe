/*
 * Outgoing reply writing a feature name and support flag into the JSON map under "feature" and
 * "isSupport".
 */
package com.meta.biz.ugc.model

class FeatureSupportResultMsg(val feature: String, val isSupport: Boolean) : IPlatformMsg() {
    override fun addJsonData(data: MutableMap<String, Any>) {
        data["feature"] = feature
        data["isSupport"] = isSupport
    }

    override fun useMessageChannel() = true
}
