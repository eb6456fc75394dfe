package com.meta.box.function.metaverse

import com.meta.biz.ugc.model.GameCommonFeature
import com.meta.biz.ugc.model.IMWMsg
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.editor.EditorGameInteractHelper
import app.dispatch.DownloadProgressHelper
import app.lifecycle5.MetaVerseLoader
import mwmessage.MWMessageHandler

class GameCommonFeatureHandler : MWMessageHandler<GameCommonFeature?>(null) {

    override fun handle(msg: IMWMsg?) {
        val feature = msg as GameCommonFeature? ?: return
        val pkg = MetaVerseLoader.getLocalLoader().getGamePkg()
        val resIdBean = MetaverseGameExitHelper.getMetaverseService().getResIdCache().getResIdBean(pkg)
            ?: DownloadProgressHelper.defaultResIdBean(ResIdBean.Companion)

        when (feature.getFeature()) {
            "share" -> EditorGameInteractHelper.handleShareMessage(feature)
            "local_game_config" -> GameCommonFeatureResolver.fetchLocalGameConfig(resIdBean, feature.getGameId())
        }
    }
}
