/*
 * Starts an assist-side download for a game. For user 0 it first waits for the host. It then
 * registers the entity in assistDownloadTasks under an id-package key, packs the entity's fields
 * into a VAppData, with an empty string for each null text field, and asks the bridge to start. If
 * the bridge refuses, it removes the package from pendingTasks, reports a failure with the assist
 * start-download error code, and removes the key again.
 */
package com.meta.box.data.interactor

import assist.AssistPlugin
import logging.Logger2

import com.meta.box.assist.library.model.VAppData
import com.meta.box.data.model.exception.ErrorCode
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean

private suspend fun GameDownloaderInteractor.downloadStart(
    userId: Int,
    entity: MetaAppInfoEntity,
    resIdBean: ResIdBean?,
    launchFrom: String
) {
    if (userId == 0) {
        waitForHostReady(entity, userId)
    }

    // start downloading
    val key = "${entity.id}-${entity.packageName}"
    assistDownloadTasks[key] = entity
    val gameInfo = VAppData(
        entity.id,
        entity.packageName,
        entity.displayName ?: "",
        entity.iconUrl ?: "",
        entity.downloadPath ?: "",
        entity.downloadFileSize,
        entity.cdnUrl ?: "",
        entity.gameFlag,
        entity.ageClass,
        entity.remoteCentralDirectorySHA1
    )
    val result = AssistPlugin.bridge
        .startDownload(gameInfo, resIdBean?.toResData(), userId)
    if (result) {
        Logger2.log("BridgeAssist start download ${entity.id} ${entity.packageName} ${entity.displayName}")
    } else {
        synchronized(pendingTasks) { pendingTasks.remove(entity.packageName) }
        failDownload(entity, resIdBean, userId, errorCodeOf(ErrorCode.CODE_ASSIST_START_DOWNLOAD_FAILURE), Exception("download64 download64Error"), launchFrom)
        assistDownloadTasks.remove(key)
    }
}
