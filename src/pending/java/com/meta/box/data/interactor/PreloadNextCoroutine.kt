/*
 * Preloads the next subscribed game. It reuses the pending game or finds a downloadable one and
 * records it as pending. It then loads that game's info, and only on a connected Wi-Fi network,
 * for a game that is not installed, marks it for download, saves that in scope and starts the
 * preload.
 */
package com.meta.box.data.interactor

import com.meta.box.function.analytics.resid.ResIdBean
import kotlinx.coroutines.launch
import logging.Logger2
import app.util6.AppContext

/**
 * 预加载下一个游戏
 */
suspend fun SubscribedGamePreloader.startPreloadNext() {

    // apply runs on the nullable result, so the pending game is set even when none is found.
    val preload = this.pendingGame
        ?: findDownloadableGame().apply {
            this@startPreloadNext.pendingGame = this
        }

    if (preload == null) {
        Logger2.info("not find game to preload")
        return
    }
    val metaAppInfo =
        trustGameInfoInteractor.queryGameInfo(preload.id, false)

    if (AppContext.isNetworkConnected() &&
        AppContext.netType == AppContext.AppNetType.Wifi &&
        metaAppInfo != null &&
        !downloaderInteractor.isInstalled(
            metaAppInfo,
        )
    ) {
        preload.download = true
        scope.launch {
            updateSubscribedGame(preload)
        }

        val resIdBean = ResIdBean().setCategoryID(8015)
            .setGameId(metaAppInfo.id.toString())
        Logger2.info(
            "startPreload game ${metaAppInfo.displayName} ${metaAppInfo.id} ${preload.onlineTime}",
        )

        downloaderInteractor.preloadGame(
            metaAppInfo,
            resIdBean = resIdBean,
        )
    }
}
