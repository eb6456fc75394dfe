/*
 * Stops the entity's download through the bridge's download interactor. The call gets the host
 * fragment, the entity id, the given source bean and the current UI state, which is looked up by
 * id and package name just before the call.
 */
package app.lanvador.ext

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import jsbridge.JsBridgeApi

internal class DownloadStopCoroutine(
    private val bridge: JsBridgeApi,
    private val entity: MetaAppInfoEntity,
    private val resIdBean: ResIdBean
) {
    suspend operator fun invoke() {
        val downloadInteractor = bridge.downloadInteractorLazy.value
        downloadInteractor.stopDownload(
            bridge.host.fragment,
            entity.id,
            downloadInteractor.getUIState(entity.id, entity.packageName),
            resIdBean
        )
    }
}
