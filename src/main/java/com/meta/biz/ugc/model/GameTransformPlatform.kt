/*
 * Outgoing counterpart of GameTransform limited to the three role statuses. It writes gameId and
 * status into the JSON map and keeps the base default of using the message channel.
 */
package com.meta.biz.ugc.model

class GameTransformPlatform : IPlatformMsg() {

    companion object {
        const val STATUS_ROLE_VIEW = "1"
        const val STATUS_ROLE_EDIT = "2"
        const val STATUS_ROLE_POSE = "3"
    }

    /**
     * @see GameTransform.STATUS_ROLE_VIEW
     * @see GameTransform.STATUS_ROLE_EDIT
     * @see GameTransform.STATUS_ROLE_POSE
     */
    var status = ""

    var gameId = ""

    override fun addJsonData(data: MutableMap<String, Any>) {
        data["gameId"] = gameId
        data["status"] = status
    }
}
