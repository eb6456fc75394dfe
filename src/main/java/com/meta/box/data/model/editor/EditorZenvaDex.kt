/*
 * Pairs fixed file metadata with mutable download progress; properties declared in the class body
 * stay outside equals, hashCode and copy, so progress changes never affect equality.
 */
package com.meta.box.data.model.editor

import com.meta.biz.ugc.model.UgcDraftInfo

data class EditorZenvaDex(
    val id: Long,
    val fileType: Long,
    val fileSize: Long,
    val fileName: String?,
    val imgUrl: String?,
    val fileSourceMark: String,
    val createTime: Long
) {

    var localTemplate: UgcDraftInfo? = null

    var downloadState = STATE_CAN_DOWNLOAD

    var loadPercent = 0f

    /**
     * Only STATE_CAN_DOWNLOAD counts, so STATE_DOWNLOADING and STATE_CAN_NOT_DOWNLOAD both return
     * false.
     */
    fun canDownload() = downloadState == STATE_CAN_DOWNLOAD

    val isDownloading
        get() = downloadState == STATE_DOWNLOADING

    companion object {
        const val STATE_CAN_DOWNLOAD = 0
        const val STATE_DOWNLOADING = 2
        const val STATE_CAN_NOT_DOWNLOAD = 3
    }
}
