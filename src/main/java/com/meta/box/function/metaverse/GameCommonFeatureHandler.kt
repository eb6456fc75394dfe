/*
 * Routes GameCommonFeature messages by feature name: only "share" is acted on, via
 * EditorGameInteractHelper. A null message returns early, and other names are ignored.
 */
package com.meta.box.function.metaverse

import com.meta.biz.ugc.model.GameCommonFeature
import com.meta.biz.ugc.model.IMWMsg
import com.meta.box.function.editor.EditorGameInteractHelper
import mwmessage.MWMessageHandler

class GameCommonFeatureHandler : MWMessageHandler<GameCommonFeature?>(null) {

    override fun handle(msg: IMWMsg?) {
        val feature = msg as GameCommonFeature? ?: return

        when (feature.feature) {
            "share" -> EditorGameInteractHelper.handleShareMessage(feature)
        }
    }
}
