/*
 * Handles one finished OSS upload. It dispatches a progress event for the file, removes the head
 * of the upload queue, and then either dispatches overall completion with the tag or starts
 * uploading the remaining files.
 */
package com.meta.box.data.interactor

import android.content.Context
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.meta.box.data.model.OssUploadFile
import timber.log.Timber

class UploadSuccessLambda(
    private val request: PutObjectRequest,
    private val uploader: UploadFileInteractor,
    private val context: Context,
    private val uploadFile: OssUploadFile,
    private val uploadTag: String,
    private val progress: Int,
    private val total: Int
) {
    suspend operator fun invoke() {
        Timber.d("阿里云进度上传部分成功 %s  %s %s", request.objectKey, request.uploadFilePath, request.bucketName)
        uploader.callback.dispatch(
            UploadProgressDispatcher(
                uploader,
                request.bucketName,
                request.objectKey,
                uploadFile.filePath,
                uploadTag
            )
        )
        // The finished file leaves the queue; the remaining files are uploaded next
        uploader.uploadQueue?.let {
            // The finished file is taken to be at index 0, and an empty queue is left alone so
            // removeAt cannot throw.
            if (it.isNotEmpty()) {
                it.removeAt(0)
            }
        }
        val queue = uploader.uploadQueue
        if (queue == null || queue.isEmpty()) {
            Timber.d("文件上传全部成功")
            uploader.callback.dispatch(DispatchStringAction(uploadTag))
        } else {
            // Each success starts the next upload with the shorter queue, so the chain goes on
            // until the queue is empty.
            uploader.uploadFiles(context, queue, uploadTag)
        }
    }
}
