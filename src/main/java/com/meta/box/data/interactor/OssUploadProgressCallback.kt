/*
 * Relays OSS upload progress to the owning UploadFileInteractor. Each onProgress call wraps the
 * task target, file, version code, position and the two byte counts in an OssUploadDispatcher and
 * passes it to owner.callback.dispatch.
 */
package com.meta.box.data.interactor

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.meta.box.data.model.OssUploadFile

internal class OssUploadProgressCallback(
    private val owner: UploadFileInteractor,
    private val taskTarget: String,
    private val param: OssUploadFile,
    private val versionCode: Int,
    private val position: Int
) : OSSProgressCallback<PutObjectRequest> {

    override fun onProgress(
        request: PutObjectRequest,
        currentSize: Long,
        totalSize: Long
    ) {
        // Only currentSize and totalSize change between calls; the other four values are fixed
        // when the callback is constructed.
        owner.callback.dispatch(
            OssUploadDispatcher(
                taskTarget,
                param,
                versionCode,
                position,
                currentSize,
                totalSize
            )
        )
    }
}
