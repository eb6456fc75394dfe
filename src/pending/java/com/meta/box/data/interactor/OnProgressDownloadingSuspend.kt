/*
 * Pushes a progress update to every UI flow watching the package. The raw fraction is mapped to a
 * display fraction once, and then each identityMap entry with that package and a pending gid gets
 * a Downloading state holding both values.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState

internal class OnProgressDownloadingSuspend(
    private val raw: Float,
    private val appInfo: MetaAppInfoEntity,
    private val interactor: UniGameStatusInteractor,
) {
    suspend fun run() {
        val progress = sectionProgress(raw)
        // 加锁取快照
        val map = synchronized(interactor.pendingDownloads) { interactor.pendingDownloads.snapshot() }
        interactor.identityMap.snapshot().entries
            .filter { it.key.pkg == appInfo.packageName }
            .filter { map.containsKey(it.key.gid) }
            .forEach { (compositeKey, pair) ->
                val flow = pair.first
                val extra = synchronized(interactor.extraCache) { interactor.extraCache[appInfo.id] }
                flow.emit(UIState.Downloading(interactor.loadAppInfo(compositeKey.gid, false), extra, progress, raw))
            }
    }
}

// 把原始进度（0~1）映射为分段显示进度（0~1）
private fun sectionProgress(raw: Float): Float {
    val percent = 100 * raw
    // Same mapping as the paused path, so pausing keeps the shown value. For example, raw 0.75
    // gives 25 × 29 / 49 + 70 ≈ 84.8, returned as 0.848.
    val section = when {
        percent <= 0.0F -> 3.5F
        percent <= 30.0F -> 3.5F + percent * 46.5F / 30
        percent <= 50.0F -> percent + 20
        percent <= 99.0F -> (percent - 50) * 29 / 49 + 70
        else -> 100.0F
    }
    return section / 100.0F
}
