/*
 * Tells the host page that a download was interrupted by loading the DownloadInterrupt script with
 * the entity's package name.
 */
package app.lanvador.ext

import com.meta.box.data.model.game.MetaAppInfoEntity
import jsbridge.JsBridgeApi

internal class DownloadInterruptCoroutine(
    private val bridge: JsBridgeApi,
    private val entity: MetaAppInfoEntity
) {
    suspend operator fun invoke() {
        bridge.host.loadJs("DownloadInterrupt", entity.packageName)
    }
}
