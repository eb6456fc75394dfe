/*
 * Each call builds a new downloader queue that reports task status changes through the given
 * interactor's taskStatusCallback.
 */
package com.meta.box.data.interactor

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloaderFactory

class DownloadQueueFactory(
    private val downloadManager: com.meta.box.data.interactor.GameDownloaderInteractor,
) : () -> Any {

    override fun invoke() = DownloaderFactory
        .newQueue()
        .setStrategy(1)
        .setTaskStatusCallback(downloadManager.taskStatusCallback)
}
