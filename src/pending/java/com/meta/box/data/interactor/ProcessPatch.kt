/*
 * Patch item with the same patch, old-base and new-base files as PatchOldBaseApk, plus a channel
 * APK. All four sit in one directory derived from patchInfo.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.UpdateInfo
import com.meta.box.data.model.UpdatePatch
import update.patchDirectory
import java.io.File

data class ProcessPatch(
    override val updateInfo: UpdateInfo,
    val patchInfo: UpdatePatch
) : PatchItem {

    val patchFile = lazy { File(patchDirectory(patchInfo), "patch") }
    val oldBaseApk = lazy { File(patchDirectory(patchInfo), "old-base.apk") }
    val newBaseApk = lazy { File(patchDirectory(patchInfo), "new-base.apk") }
    /**
     * Built lazily like the others.
     */
    val channelApk = lazy { File(patchDirectory(patchInfo), "channel.apk") }
}
