package com.meta.box.data.interactor

import com.meta.box.data.model.UpdateInfo

/**
 * 承载下载apk所需的信息。
 */
private data class DownloadApk(
    override val updateInfo: UpdateInfo,
    val updateType: String?,
    val patchMsg: String
) : UpdateInfoProvider
