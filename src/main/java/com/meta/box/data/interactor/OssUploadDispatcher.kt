/*
 * A function object that, when called with a PlaybackEventListener, reports one downloaded range
 * to it: the chunk's index and total count, its byte offset and size, the task id and the upload
 * file's path.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.OssUploadFile
import app.media.PlaybackEventListener

internal class OssUploadDispatcher(
    private val taskId: String,
    private val uploadFile: OssUploadFile,
    private val index: Int,
    private val total: Int,
    private val offset: Long,
    private val size: Long
) : (PlaybackEventListener) -> Unit {

    override fun invoke(listener: PlaybackEventListener) {
        listener.onRangeDownloaded(
            index,
            total,
            offset,
            size,
            taskId,
            uploadFile.filePath,
        )
    }
}
