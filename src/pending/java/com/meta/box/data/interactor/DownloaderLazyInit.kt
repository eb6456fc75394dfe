/*
 * Builds an emulator game downloader from the interactor's context, dispatcher, storage, reporter
 * and config, reusing its virtual downloader.
 */
package com.meta.box.data.interactor

import app.download2.EmulatorGameDownloader
import app.download2.VirtualGameDownloader

class DownloaderLazyInit(private val interactor: GameDownloaderInteractor) {
    operator fun invoke(): EmulatorGameDownloader {
        // The cast throws if virtualDownloader is not a VirtualGameDownloader.
        return EmulatorGameDownloader(interactor.appContext, interactor.dispatcher, interactor.virtualDownloader as VirtualGameDownloader, interactor, interactor.downloadStorage, interactor.downloadReporter,interactor.downloadConfig)
    }
}
