/*
 * Factory function that builds a new VirtualGameDownloader from the download manager's application
 * context on every call.
 */
package com.meta.box.data.interactor

import app.download2.VirtualGameDownloader

class DownloadStorageFactory(
    private val manager: GameDownloaderInteractor,
) : () -> VirtualGameDownloader {

    override fun invoke(): VirtualGameDownloader {
        return VirtualGameDownloader(manager.appContext)
    }
}
