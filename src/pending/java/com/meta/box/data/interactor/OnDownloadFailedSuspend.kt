/*
 * Reports a failed download to every UI flow watching the package: each identityMap entry whose
 * package matches and whose gid is in the locked pendingDownloads snapshot gets a DownloadFailure
 * with reloaded app info, cached extra and a coded exception.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.exception.CodedException
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState

internal class OnDownloadFailedSuspend(
    private val appInfo: MetaAppInfoEntity,
    private val interactor: UniGameStatusInteractor,
    private val code: Long,
) {
    suspend fun run() {
        // 加锁取快照
        val map = synchronized(interactor.pendingDownloads) { interactor.pendingDownloads.snapshot() }
        interactor.identityMap.snapshot().entries
            .filter { it.key.pkg == appInfo.packageName }
            .filter { map.containsKey(it.key.gid) }
            .forEach { (compositeKey, pair) ->
                val flow = pair.first
                // The extra is looked up by appInfo.id rather than the entry's gid, so every
                // matching entry gets the same extra.
                val extra = synchronized(interactor.extraCache) { interactor.extraCache[appInfo.id] }
                flow.emit(
                    UIState.DownloadFailure(
                        interactor.loadAppInfo(compositeKey.gid, false), extra,
                        CodedException(code, "下载失败,code:$code")
                    )
                )
            }
    }
}
