/*
 * Rebuilds the new base APK from the old base APK and the patch file with BsPatch, then deletes
 * the old APK. It checks the rebuilt file's MD5 against the update info. On a match it emits
 * CreateChannelApk for the collector; if patching fails or the MD5 differs, it throws
 * SkipPatchException carrying the request and the patch result.
 */
package com.meta.box.data.interactor

import com.meta.lib.bspatch.BsPatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import logging.Logger2
import app.util6.FileCheckCoroutine

class PatchOldBaseApkCoroutine(private val patchOldBaseApk: PatchOldBaseApk, private val interactor: UpdateAppInteractor) {

    suspend fun run(flowCollector: FlowCollector<CreateChannelApk>) {
        Logger2.getLogger().debug("update-patch patchOldBaseApk")
        val oldBaseApk = patchOldBaseApk.oldBaseApk.value
        val newBaseApk = patchOldBaseApk.newBaseApk.value
        val result = BsPatch.patchFiles(patchOldBaseApk.oldBaseApk.value, patchOldBaseApk.newBaseApk.value, patchOldBaseApk.patchFile.value)
        // The old base APK is deleted whatever the patch result, so a failed attempt cannot be
        // redone from it.
        oldBaseApk.deleteRecursively()
        if (result.first) {
            val upgrade = patchOldBaseApk.updateInfo
            // The MD5 is computed on IO and compared with newBaseApkMd5 ignoring case.
            val md5 = withContext(Dispatchers.IO) { FileCheckCoroutine(newBaseApk).md5Low() }
            if (upgrade.newBaseApkMd5.equals(md5, true)) {
                flowCollector.emit(CreateChannelApk(patchOldBaseApk.source, upgrade))
                // Returning here is the only path that avoids the throw below.
                return
            }
        }
        throw SkipPatchException(patchOldBaseApk, "new base apk not correct, result:$result", null)
    }

}
