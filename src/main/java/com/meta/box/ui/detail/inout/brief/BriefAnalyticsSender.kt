/*
 * Fills an analytics parameter map with a fixed type, a source that depends on fromSave, and the
 * app's id as gameid.
 */
package com.meta.box.ui.detail.inout.brief

import com.meta.box.data.model.game.MetaAppInfoEntity

class BriefAnalyticsSender(
    val appInfo: MetaAppInfoEntity,
    val fromSave: Boolean
) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(map: MutableMap<String, Any>) {
        map["type"] = "0"
        map["source"] = if (fromSave) "2" else ""
        map["gameid"] = appInfo.id
    }
}
