/*
 * Holds the update info and patch used to build a channel package. new-base.apk and channel.apk
 * are resolved lazily under the patch's directory on first access.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.UpdateInfo
import com.meta.box.data.model.UpdatePatch
import updater.patchDirectory
import java.io.File

/**
 * 承载生成渠道包过程中用到的文件。
 */
private data class CreateChannelApk(
    override val updateInfo: UpdateInfo,
    val patchInfo: UpdatePatch,
) : UpdateInfoProvider {

    val newBaseApkFile by lazy { File(patchDirectory(patchInfo), "new-base.apk") }

    val channelApkFile by lazy { File(patchDirectory(patchInfo), "channel.apk") }
}
