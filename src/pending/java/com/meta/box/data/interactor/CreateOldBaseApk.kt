/*
 * Holds the update info and patch used to rebuild the old base.apk. The "patch" input and
 * old-base.apk are resolved lazily under the patch's directory, where DownloadPatch places its
 * file.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.UpdateInfo
import com.meta.box.data.model.UpdatePatch
import updater.patchDirectory
import java.io.File

/**
 * 承载生成旧版base.apk过程中用到的文件。
 */
private data class CreateOldBaseApk(
    override val updateInfo: UpdateInfo,
    val patchInfo: UpdatePatch,
) : UpdateInfoProvider {

    val patchFile by lazy { File(patchDirectory(patchInfo), "patch") }

    val oldBaseApkFile by lazy { File(patchDirectory(patchInfo), "old-base.apk") }
}
