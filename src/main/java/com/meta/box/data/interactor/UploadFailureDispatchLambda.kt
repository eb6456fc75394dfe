/*
 * Reports the upload for key to a PlaybackEventListener through onComplete, passing the request's
 * local file path and the error text.
 */
package com.meta.box.data.interactor

import app.media.PlaybackEventListener
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest

class UploadFailureDispatchLambda(
    private val key: String,
    private val request: PutObjectRequest,
    i: Int,
    j: Int,
    private val error: ServiceException?
) : Function1<PlaybackEventListener, Unit> {
    override fun invoke(listener: PlaybackEventListener) {
        listener.onComplete(
            key,
            request.uploadFilePath,
            "${error?.message}"
        )
    }
}
