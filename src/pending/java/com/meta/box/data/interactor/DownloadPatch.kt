/*
 * Holds the update info and patch for a patch download. patchFile lazily resolves to "patch" under
 * the patch's directory, the same path CreateOldBaseApk reads.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.UpdateInfo
import com.meta.box.data.model.UpdatePatch
import updater.patchDirectory
import java.io.File

/**
 * 承载下载patch过程中用到的文件。
 */
private data class DownloadPatch(
    override val updateInfo: UpdateInfo,
    val patchInfo: UpdatePatch,
) : UpdateInfoProvider {
    val patchFile by lazy { File(patchDirectory(patchInfo), "patch") }
}
