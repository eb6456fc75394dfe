/*
 * Prepares the old base APK for a patch update. It copies the installed APK over oldBaseApkFile,
 * strips its channel info, and checks both that copy and the patch file by MD5. A missing source
 * path or a bad copy throws SkipPatchException. Otherwise it emits PatchOldBaseApk when the patch
 * file matches, or DownloadPatch when it does not.
 */
package com.meta.box.data.interactor

import android.app.Application
import apkchannel.ApkChannelUtil
import apkchannel.ChannelInfoCallback
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.io.File

class UpdateAppPatchCoroutine(
    private val updater: UpdateAppInteractor,
    private val createApk: CreateOldBaseApk
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {
        Timber.d("update-patch createOldBaseApk")
        val app = GlobalContext.get().get<Application>()
        // Any failure while reading applicationInfo is treated as having no source path, so it
        // ends in the skip exception below.
        val sourceApk = try {
            app.applicationInfo?.sourceDir
        } catch (e: Throwable) {
            null
        }
        if (sourceApk.isNullOrEmpty()) {
            throw SkipPatchException(createApk, "installed apk not found", null)
        }
        val oldBaseApkFile = createApk.oldBaseApkFile
        File(sourceApk).copyTo(oldBaseApkFile, true)
        val startTime = System.currentTimeMillis()
        // Channel info is removed before the MD5 check, so oldBaseApkMd5 is compared against the
        // stripped copy.
        ApkChannelUtil.removeChannelInfo(oldBaseApkFile, ChannelInfoCallback())
        Timber.d("ApkChannelUtil removeChannelInfo cost:%s", System.currentTimeMillis() - startTime)

        val oldOk = updater.checkFileCorrect(oldBaseApkFile, createApk.patchInfo.oldBaseApkMd5)
        if (!oldOk) {
            oldBaseApkFile.deleteRecursively()
            throw SkipPatchException(createApk, "old base apk not correct", null)
        }

        val patchOk = updater.checkFileCorrect(createApk.patchFile, createApk.patchInfo.patchMd5)
        if (patchOk) {
            collector.emit(PatchOldBaseApk(createApk.updateInfo, createApk.patchInfo))
        } else {
            collector.emit(DownloadPatch(createApk.updateInfo, createApk.patchInfo))
        }
    }
}
