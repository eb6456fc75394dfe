/*
 * Receives the completion of an OSS put-object upload for one file in a batch and hands the
 * outcome to the upload interactor. On success it removes the compressed copy, if one exists, then
 * reports success from a new coroutine. On failure it logs both exception kinds and dispatches a
 * failure lambda through the interactor's callback. The index, total and task id pass unchanged to
 * either path, so the interactor can place the result within its batch.
 */
package com.meta.box.data.interactor

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.meta.box.data.model.OssUploadFile
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import files.FileCopyUtils

/**
 * 上传监听
 */
class OssUploadCallback(
    private val uploadFile: OssUploadFile,
    private val uploadInteractor: UploadFileInteractor,
    private val context: Context,
    private val taskId: String,
    private val index: Int,
    private val total: Int,
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(
        request: PutObjectRequest,
        result: PutObjectResult,
    ) {
        // Deletion errors are swallowed, so a leftover compressed file never blocks the success
        // report below.
        try {
            if (!uploadFile.compressPath.isNullOrEmpty()) {
                FileCopyUtils.deleteFile(File(uploadFile.compressPath!!))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // uploadSuccess is a suspend call and this callback is not, so it runs on GlobalScope,
        // detached from any lifecycle; onSuccess returns before the report finishes.
        GlobalScope.launch {
            uploadInteractor.uploadSuccess(
                index,
                total,
                uploadFile,
                taskId,
                context,
                request
            )
        }

    }

    override fun onFailure(
        request: PutObjectRequest,
        clientException: ClientException?,
        serviceException: ServiceException?,
    ) {
        // Either exception may be null; toString on a null reference gives the text "null", so the
        // log line is still built.
        Timber.d("阿里云上传异常 clientExcepion :%s   %s",clientException.toString(),serviceException.toString())
        clientException?.printStackTrace()
        serviceException?.printStackTrace()

        // Failure is dispatched directly from this callback rather than from a coroutine, and
        // serviceException may be null here.
        uploadInteractor.callback.dispatch(
            UploadFailureDispatchLambda(taskId, request, index, total, serviceException)
        )
    }

}
