/*
 * Chooses the next step of a patch-based app update by checking local files against the MD5 fields
 * of the update and patch info, from the most finished file to the least. A verified channel APK
 * is moved to the final update path and reported as a succeeded UpdateResult. Otherwise one step
 * object is emitted: build the channel APK from the new base APK, rebuild the old base APK, apply
 * the patch, or download the patch.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import app.download2.AppPaths

class ProcessPatchCoroutine(
    private val processPatch: ProcessPatch,
    private val verifier: UpdateAppInteractor
) {

    suspend fun run(collector: FlowCollector<Any>) {
        Logger2.instance.log("update-patch processPatch")
        val patchInfo = processPatch.patchInfo
        val channelApkFile = processPatch.channelApkFile.value
        val converId = processPatch.updateInfo.updateApkMd5
        // The channel APK is checked against updateApkMd5 of the update info, not against a
        // patchInfo field.
        if (verifier.checkFileCorrect(channelApkFile, converId)) {
            val target = AppPaths.updateApkFile
            // Any existing target is deleted first because Kotlin's File.copyTo without overwrite
            // throws when the destination exists.
            if (target.exists()) {
                target.deleteRecursively()
            }
            channelApkFile.copyTo(target)
            // The source is removed after copying, which makes this a copy-then-delete move, and a
            // target that is missing afterwards aborts through SkipPatchException.
            channelApkFile.deleteRecursively()
            if (!target.exists()) {
                throw SkipPatchException(processPatch, "failed by rename channel.apk to final", null)
            }
            val result = UpdateResult(
                updateInfo = processPatch.updateInfo,
                succeed = true,
                message = "succeed",
                stage = "empty",
                patchMethod = "patch",
                hasNewApk = true
            )
            collector.emit(result)
            // Returning here stops the remaining checks, so only one result is emitted per run.
            return
        }

        val verifyNewBaseApkFile = processPatch.newBaseApkFile.value
        val newBaseApkMd5 = patchInfo.newBaseApkMd5
        // A valid new base APK skips the old-APK and patch checks entirely.
        if (verifier.checkFileCorrect(verifyNewBaseApkFile, newBaseApkMd5)) {
            /**
             * 检查newApk文件是否存在且可用，如果可用，通过它生成channelApk文件
             */
            collector.emit(
                CreateChannelApk(
                    updateInfo = processPatch.updateInfo,
                    patchInfo = processPatch.patchInfo
                )
            )
        } else {
            val verifyOldBaseApkFile = processPatch.oldBaseApkFile.value
            val oldBaseApkMd5 = patchInfo.oldBaseApkMd5
            // When the old base APK is invalid, the patch file is not checked at all and
            // rebuilding the old APK comes first.
            if (!verifier.checkFileCorrect(verifyOldBaseApkFile, oldBaseApkMd5)) {
                /**
                 * oldApk文件不可用，先生成oldApk文件
                 */
                collector.emit(
                    CreateOldBaseApk(
                        updateInfo = processPatch.updateInfo,
                        patchInfo = patchInfo
                    )
                )
            } else {
                // Reached only when the new base APK is invalid and the old one is valid; a bad or
                // missing patch leads to DownloadPatch.
                val verifyPatchFile = processPatch.patchFile.value
                val patchMd5 = patchInfo.patchMd5
                if (verifier.checkFileCorrect(verifyPatchFile, patchMd5)) {
                    /**
                     * 检查patch可用，通过它和oldApk生成newApk对象，生成channelApk文件
                     */
                    collector.emit(
                        PatchOldBaseApk(
                            updateInfo = processPatch.updateInfo,
                            patchInfo = patchInfo
                        )
                    )
                } else {
                    /**
                     * 其它情况下载patch文件
                     */
                    collector.emit(
                        DownloadPatch(
                            updateInfo = processPatch.updateInfo,
                            patchInfo = patchInfo
                        )
                    )

                }
            }
        }
    }
}
