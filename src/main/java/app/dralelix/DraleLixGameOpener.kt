/*
 * Turns a game-id lookup result into an action. A successful, non-empty string result is parsed as
 * a numeric game id, and that game's info flow is collected by the nested collector. For the
 * splash ad type, that collector posts close and game-info events on the bus; for any other type,
 * it registers a download listener and starts a download of the game. The outer collector passes
 * its ad type, callback and package name unchanged to the nested one.
 */
package app.dralelix

import app.elvotec.CpEventBus
import app.event.BobtailInterCloseEvent
import app.event.BobtailInterGameInfoEvent
import ad.download.AdDownloadCallback
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DraleLixGameOpener<T> (
    private val adType: Int,
    private val sink: AdDownloadCallback,
    private val pkgName: String
) : FlowCollector<DataResult<String>> {
    /**
     * A failed result, or null or empty data, only logs and returns; otherwise the data must be
     * numeric text, since toLong throws on anything else.
     */
    public suspend fun openGame(it: DataResult<String>) {
        if (!it.isSuccess || it.data.isNullOrEmpty()) {
            Timber.d("!isAppInstalled  data null: " + pkgName)
           return
        }

        Timber.d("getNewCdnUrlByGamePkg: " + it.data)
        DraleLix.gameDetailsLoader.getGameInfoByIdFlow(it.data!!.toLong()).collect(GameInfoCollector(adType, sink, pkgName))
    }

    /**
     * Every value emitted into this collector is handled by openGame, so an instance can be passed
     * straight to a flow's collect.
     */
    override suspend fun emit(value: DataResult<String>) {
        openGame(value)
    }

    class GameInfoCollector<T>(
        private val adType: Int,
        private val sink: AdDownloadCallback,
        private val pkgName: String
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val resultObj = value as DataResult<MetaAppInfoEntity?>
            Timber.d("result.data.id: " + resultObj.data?.id)
            // A missing entity or an id of 0 produces no event and no download.
            if (resultObj.data == null || resultObj.data!!.id == 0L) {
            } else {
                val goodsInfoEntity = resultObj.data!!
                if (adType == DraleLix.splashAdType) {
                    Timber.d("开屏内循环 CpEventBus")
                    // The close event is posted before the game-info event.
                    CpEventBus.post(BobtailInterCloseEvent());
                    CpEventBus.post(BobtailInterGameInfoEvent(goodsInfoEntity))
                } else {
                    val value1 =
                        CommonDownloadCallback(
                            pkgName,
                            sink
                        )
                    // The listener is attached to the callback before it is registered with the
                    // interactor and before startDownload is called.
                    value1.listener = DraleLixDownloadListener(value1)
                    DraleLix.downloadInteractor.addDownloadListener(value1)

                    Timber.d("downloadInteractor.download : " + resultObj.data?.id)
                    DraleLix.downloadInteractor.startDownload(
                        resultObj.data!!,
                        0.0f,
                        ResIdBean(),
                        0,
                        false
                    )
                }
            }
        }
    }
}
