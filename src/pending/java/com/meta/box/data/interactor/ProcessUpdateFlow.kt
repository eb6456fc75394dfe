/*
 * Chooses how to deliver an app update and emits that choice to a collector. A cached APK that
 * passes the MD5 check comes first, then a bsdiff/bzip2 patch, and otherwise a full download. The
 * chosen branch also sets updateType. That value and the patch flags are written into the update's
 * event map and tracked before the result is emitted.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.UpdateInfo
import com.meta.box.function.pandora.PandoraToggle
import app.download2.AppPaths
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

/**
 * 处理更新
 */
class ProcessUpdateFlow(
    private val interactor: UpdateAppInteractor,
    private val updateInfo: UpdateInfo
) {

    suspend fun run(collector: FlowCollector<Any>) {
        Logger2.log("update-patch processUpdate")
        val updateApkFile = AppPaths.updateApkFile
        val updateApkMd5 = updateInfo.updateApkMd5
        // The cache check runs first, so a valid cached APK always wins over patching.
        val isCacheOk = interactor.checkFileCorrect(updateApkFile, updateApkMd5)
        val patchInfo = updateInfo.patchInfo
        val updateType: String
        val result = when {
            isCacheOk -> {
                updateType = "cache"
                UpdateResult(updateInfo, true, "succeed", "empty", "cache", false)
            }

            // Patching needs patch info, the remote toggle and both formats matching
            // case-insensitively, so "BSDIFF" and "Bzip2" pass.
            patchInfo != null
                    && PandoraToggle.isOpenAppUpdateByPatch
                    && "bsdiff".equals(patchInfo.differenceType, true)
                    && "bzip2".equals(patchInfo.compress, true)
            -> {
                updateType = "patch"
                ProcessPatch(updateInfo, patchInfo)
            }

            else -> {
                updateType = "all"
                val hasPatch = patchInfo != null
                val openPatch = PandoraToggle.isOpenAppUpdateByPatch
                val type = patchInfo?.differenceType
                val compress = patchInfo?.compress
                // Records why patching was skipped, for example "hasPatch:false, open:true,
                // type:null, compress:null".
                val reason = "hasPatch:$hasPatch, open:$openPatch, type:$type, compress:$compress"
                DownloadApk(updateInfo, "all", reason)
            }
        }

        // updateEventMap is changed in place, so these values stay on the shared UpdateInfo.
        updateInfo.updateEventMap["update_type"] = updateType
        updateInfo.updateEventMap["has_patch"] = if (updateInfo.patchInfo == null) "no" else "yes"
        updateInfo.updateEventMap["open_patch"] =
            if (PandoraToggle.isOpenAppUpdateByPatch) "yes" else "no"

        EventTracker.trackWithMap(EventCatalog.APP_UPDATE_ALL, updateInfo.updateEventMap)

        // Emission comes after tracking, so the analytics event is sent even if the collector then
        // throws.
        collector.emit(result)
    }
}
