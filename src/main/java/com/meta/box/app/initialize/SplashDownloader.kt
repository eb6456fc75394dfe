/*
 * Downloads one file from a URL, running a hook before the download starts and another after it
 * succeeds.
 */
package com.meta.box.app.initialize

import com.meta.box.function.metaverse.KoinHolder
import app.download2.SimpleDownloader as FileDownloader
import app.download2.download
import app.kv.MetaKVStore
import java.io.File
import timber.log.Timber

object SplashDownloader {

    /**
     * This is resolved when the object is initialized, so first touching SplashDownloader before
     * Koin starts makes its initialization fail.
     */
    val service: MetaKVStore = (KoinHolder.koinApplication
        ?: throw IllegalStateException("KoinApplication has not been started")).koin.get<MetaKVStore>()

    suspend fun downloadWithCallbacks(
        url: String?,
        file: File,
        currentUrl: String?,
        setStart: () -> Unit,
        setResult: () -> Unit
    ) {
        // Nothing happens when the URL is null, empty or equal to currentUrl. setResult runs only
        // if download returns, so an exception from download leaves the state that setStart set.
        if (url.isNullOrEmpty() || currentUrl == url) return
        setStart()
        Timber.i("下载开始: ${file.absolutePath} ${file.length()} \n 下载url: $url")
        FileDownloader.download(file, url)
        setResult()
        Timber.i("下载成功: ${file.absolutePath} ${file.length()} \n 下载url: $url")
    }
}
