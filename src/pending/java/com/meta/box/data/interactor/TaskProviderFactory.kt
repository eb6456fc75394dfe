package com.meta.box.data.interactor

/**
 * Each call builds a new DownloadPercentCache2 over the same DownloadInteractor.
 */
class TaskProviderFactory(private val dependency: DownloadInteractor):()->DownloadPercentCache2{
        override fun invoke(): DownloadPercentCache2 {
            return DownloadPercentCache2(dependency)
        }

}
