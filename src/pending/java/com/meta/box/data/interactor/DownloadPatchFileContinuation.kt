/*
 * Downloads a patch file, reporting the start and the outcome to analytics. It emits
 * PatchOldBaseApk only when the download reports success and the file's MD5 check passes.
 * Otherwise it reports the failure and throws SkipPatchException, so the flow ends with that error
 * rather than emitting.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger2

fun UpdateAppInteractor.downloadPatchFile(patch: DownloadPatch): Flow<PatchOldBaseApk> = flow {
    Logger2.d("update-patch downloadPatchFile")
    // 3.1 埋点
    EventTracker.trackWithMap(EventCatalog.UPDATE_START_DOWNLOAD, patch.updateInfo.updateEventMap.apply {
        this["update_type"] = "patch"
    })

    // 3.2 开始下载
    val beginTime = System.currentTimeMillis()
    // The duration reported below is measured from beginTime, so it covers both the download and
    // the MD5 check.
    val result = downloadFile(
        patch.patchFile,
        patch.patchInfo.patchUrl,
        patch.patchInfo.patchMd5
    )

    // 3.3 上报下载结果
    if (result && checkFileCorrect(patch.patchFile, patch.patchInfo.patchMd5)) {
        reportDownloadResult(
            patch.updateInfo,
            duration = System.currentTimeMillis() - beginTime,
            "patch",
            true,
            "ok"
        )
        emit(PatchOldBaseApk(patch.updateInfo, patch.patchInfo))
    } else {
        val msg = "download patch error, result:$result"
        reportDownloadResult(
            patch.updateInfo,
            duration = System.currentTimeMillis() - beginTime,
            "patch",
            false,
            msg
        )
        // The message holds only the download flag. When the download succeeded but the MD5 check
        // failed, it reads "result:true".
        throw SkipPatchException(patch, msg, null)
    }
}
