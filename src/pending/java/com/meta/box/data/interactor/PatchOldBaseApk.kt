/*
 * Patch item whose three working files share a single directory derived from patchInfo.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.UpdateInfo
import com.meta.box.data.model.UpdatePatch
import update.patchDirectory
import java.io.File

data class PatchOldBaseApk(
    override val updateInfo: UpdateInfo,
    private val patchInfo: UpdatePatch
) : PatchItem {

    /**
     * Lazy, so the directory is computed only on first access; each file name is fixed.
     */
    val patchFile = lazy { File(patchDirectory(patchInfo), "patch") }
    val oldBaseApk = lazy { File(patchDirectory(patchInfo), "old-base.apk") }
    val newBaseApk = lazy { File(patchDirectory(patchInfo), "new-base.apk") }

}
