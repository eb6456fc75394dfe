/*
 * Builds a new DownloadPercentCache over the game downloader interactor each time it is invoked.
 */
package com.meta.box.data.interactor

class DependencyProvider constructor(private val dependency: GameDownloaderInteractor) : () -> DownloadPercentCache {
    override fun invoke(): DownloadPercentCache {
        return DownloadPercentCache(this.dependency)
    }
}
