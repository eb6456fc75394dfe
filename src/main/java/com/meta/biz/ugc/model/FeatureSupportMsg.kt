/*
 * Incoming message naming one feature, which defaults to "member" when the parsed data omits it.
 */
package com.meta.biz.ugc.model

class FeatureSupportMsg : IMWMsg() {
    var feature: String = "member"
}
