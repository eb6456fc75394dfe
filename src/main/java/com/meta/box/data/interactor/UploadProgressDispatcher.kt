/*
 * Works as a function over a PlaybackEventListener: it logs, then reports onCacheHit with
 * eventName, the bucket host for fileKey followed by suffix, and tag.
 */
package com.meta.box.data.interactor

import app.media.PlaybackEventListener
import timber.log.Timber

class UploadProgressDispatcher(
    private val uploader: UploadFileInteractor,
    private val fileKey: String,
    private val suffix: String,
    private val tag: String,
    private val eventName: String
) : (PlaybackEventListener) -> Unit {
    override fun invoke(listener: PlaybackEventListener) {
        Timber.d("文件进度上传部分成功2 %s  %s ", uploader.bucketHosts[fileKey].toString() + suffix, tag)
        listener.onCacheHit(eventName, uploader.bucketHosts[fileKey].toString() + suffix, tag)
    }
}
