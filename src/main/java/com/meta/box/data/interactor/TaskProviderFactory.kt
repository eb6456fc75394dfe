package com.meta.box.data.interactor

/**
 * Each call builds a new DownloadPercentCache2 over the same GameDownloaderInteractor.
 */
class TaskProviderFactory(private val dependency: GameDownloaderInteractor):()->DownloadPercentCache2{
        override fun invoke(): DownloadPercentCache2 {
            return DownloadPercentCache2(dependency)
        }

}
