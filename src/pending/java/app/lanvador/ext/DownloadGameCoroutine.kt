/*
 * Starts a download of resultInfo using the host's source bean, tagged with gameInfo's id and
 * resource type. When the post id isn't blank, it is added as an extra. DiscountHolder is then
 * told that the download has started.
 */
package app.lanvador.ext

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import jsbridge.JsBridgeApi

internal class DownloadGameCoroutine(
    private val bridge: JsBridgeApi,
    private val gameInfo: MetaAppInfoEntity,
    private val resultInfo: MetaAppInfoEntity,
    private val postId: String
) {
    suspend operator fun invoke() {
        // 透传来源
        val resId: ResIdBean = bridge.host.resIdBean.setGameId(gameInfo.id.toString()).setResType(gameInfo.resType)
        if (!postId.isBlank()) {
            resId.addExtra("postid", postId)
        }
        bridge.downloadInteractorLazy.value.startDownload(resultInfo, false, resId)

        DiscountHolder.onDownloadStarted(bridge,resultInfo.id, resultInfo.packageName)
    }
}
