/*
 * Marks a package's download as paused in every watching UI flow. It reads raw progress from the
 * downloader by type and package and maps it to a display value. Then each identityMap entry with
 * that package whose gid is in the locked pendingDownloads snapshot gets a DownloadPaused state
 * carrying both values.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import timber.log.Timber

internal class OnInterceptPausedSuspend(
    private val appInfo: MetaAppInfoEntity,
    private val downloadType: Int,
    private val interactor: UniGameStatusInteractor,
) {
    suspend fun run() {
        Timber.tag("UniGameStatusInteractor")
        Timber.d("onIntercept packageName:${appInfo.packageName} type:$downloadType")
        val progress = interactor.downloader.getProgress(downloadType, appInfo.packageName)
        val uiProgress = sectionProgress(progress)
        // 加锁取快照
        val map = synchronized(interactor.pendingDownloads) { interactor.pendingDownloads.snapshot() }
        interactor.identityMap.snapshot().entries
            .filter { it.key.pkg == appInfo.packageName }
            .filter { map.containsKey(it.key.gid) }
            .forEach { (compositeKey, pair) ->
                val flow = pair.first
                val extra = synchronized(interactor.extraCache) { interactor.extraCache[appInfo.id] }
                flow.emit(UIState.DownloadPaused(interactor.loadAppInfo(compositeKey.gid, false), extra, uiProgress, progress))
            }
    }
}

// 把原始进度（0~1）映射为分段显示进度（0~1）
private fun sectionProgress(raw: Float): Float {
    val percent = 100 * raw
    // Piecewise linear and continuous: 0 maps to 3.5, 30 to 50, 50 to 70 and 99 to 99, and
    // anything above 99 maps to 100. For example, raw 0.2 gives 3.5 + 20 × 46.5 / 30 = 34.5,
    // returned as 0.345.
    val section = when {
        percent <= 0.0F -> 3.5F
        percent <= 30.0F -> 3.5F + percent * 46.5F / 30
        percent <= 50.0F -> percent + 20
        percent <= 99.0F -> (percent - 50) * 29 / 49 + 70
        else -> 100.0F
    }
    return section / 100.0F
}
