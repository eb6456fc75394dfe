/*
 * Downloads the asset pack into the loader's temp file, renames it to the apk file and validates
 * it, retrying through a handler on the main looper. execute() reuses a temp file of the right
 * size when it can; otherwise startDownload() passes this object's callback actions to the
 * fetcher. Each callback then either ends the state with onExitLoad or calls scheduleRetry(),
 * whose delayed message makes LoadHandler recheck the file and start the download again.
 */
package app.assetpack.loader

import android.os.Looper
import app.download.DownloadManager2
import app.download.PauseAction
import app.download.SourceChangeAction
import app.download.StopAction
import app.download.VolumeChangeAction
import app.retry.RetryLimitError
import app.assetpack2.AssetPackLoader2
import files.FileCopyUtils
import logging.Logger2

internal class DownloadLoadState(loader: AssetPackLoader2) : LoadState(loader),
    DownloadManager2.ProgressListener {
    /**
     * Counts download starts within this state; startDownload() checks it before each start and
     * increments it afterwards.
     */
    private var retryCount = 0

    /**
     * Created on first use and bound to the main looper, so delayed retry checks run on the main
     * thread whichever thread reported the failure.
     */
    val mainHandler by lazy {
        LoadHandler(this, loader, Looper.getMainLooper())
    }

    /**
     * True only once this state completed without an error; for the DOWNLOADED destination this
     * makes advance() report success instead of moving on to an install state.
     */
    override fun needsDownload(): Boolean {
        return complete && null == error
    }

    override fun nextState(): LoadState {
        // Delivery type 1 installs through SoInstallLoadState; every other value goes through
        // InstallLoadState.
        return if (loader.config.deliveryType != 1)
            InstallLoadState(loader)
        else SoInstallLoadState(loader)

    }

    override fun execute(): Boolean {
        // A temp file whose length equals the configured size counts as already downloaded: it is
        // renamed, and if the pack then validates the state finishes synchronously and doLoad()
        // ends it.
        if (loader.tempFile.exists() && loader.tempFile.isFile && loader.config.size == loader.tempFile.length()) {
            runCatching {
                loader.tempFile.renameTo(loader.apkFile)
            }
            if (loader.isAssetPackValid()) {
                markComplete(this)
                return true
            }
        }
        // Returning false leaves the state active; one of the fetcher callbacks ends it later.
        startDownload()
        return false
    }

    fun startDownload() {
        // retryCount starts at 0 and rises after each start, so calls at 0 through 3 start
        // downloads and the fifth call ends the state with a RetryLimitError: at most four
        // downloads run.
        if (retryCount > 3) {
            onExitLoad(RetryLimitError(3, "Download"))
            return
        }

        // Removes a partial file left by an earlier attempt, so the fetcher writes from scratch.
        if (loader.tempFile.exists()) {
            FileCopyUtils.deleteFile(loader.tempFile)
        }

        val downloadRetryCount = retryCount

        loader.failureCount += 1
        loader.downloadStartTime = System.currentTimeMillis()

        val config = loader.config

        val downloadFile = loader.tempFile
        Logger2.tree.info(
            "AssetPack %s onStartDownload dest:%s retryCount:%s",
            config.name,
            loader.loadState.name,
            downloadRetryCount
        )


        val downloadManager = loader.downloader
        // Deletes and cancels any fetcher task under the same file name before queuing a fresh
        // one.
        downloadManager.fetcher.delete(config.fileName())
        downloadManager.fetcher.cancel(config.fileName())

        downloadManager.fetcher.download(
            config.url,
            config.fileName(),
            downloadFile,
            StopAction(this),
            VolumeChangeAction(this),
            PauseAction(this),
            SourceChangeAction(this)
        )
        retryCount++
    }

    override fun getStateName(): String {
        return "DownloadLoadState"
    }

    override fun onDownloadSucceeded() {
        Logger2.tree.info(
            "AssetPack %s %s onDownloadSucceed",
            getStateName(),
            loader.config.name
        )
        // Ignores callbacks that arrive after the state has exited or after another path completed
        // it.
        if (!active || complete) {
            return
        }
        // Clears any pending retry, so a queued recheck cannot restart the download after this
        // success.
        mainHandler.removeCallbacksAndMessages(null)
        val apkFile = loader.apkFile
        runCatching {
            loader.tempFile.renameTo(loader.apkFile)
        }
        val valid: Boolean = loader.isAssetPackValid()
        var failureType = ""
        var failureMessage = ""
        if (!valid) {
            failureType = "AssetPackFileError"
            failureMessage =
                "exists:${apkFile.exists()},lengthEq:${apkFile.length() == loader.config.size},canRead:${apkFile.canRead()}"
        }
        // retryCount was already incremented in startDownload(), so the first attempt reports 1.
        loader.onDownloadResult(
            this.retryCount,
            failureType, failureMessage,
            valid
        )
        if (valid) {
            onExitLoad(null)
        } else {
            scheduleRetry()
        }
    }

    override fun onProgress(progress: Float) {
        Logger2.tree.info(
            "AssetPack %s %s onDownloadProgress %s",
            getStateName(),
            loader.config.name,
            progress
        )
    }

    override fun onDownloadStopped() {
        Logger2.tree.info("AssetPack %s %s onDownloadStopped", getStateName(), loader.config.name)
        if (!active || complete) {
            return
        }
        // A stop is retried after the delay without reporting a result to the loader.
        scheduleRetry()
    }

    override fun onError(msg: String) {
        Logger2.tree.error(
            "AssetPack %s %s onDownloadFailed msg:%s",
            getStateName(),
            loader.config.name,
            msg
        )
        if (!active || complete) {
            return
        }
        loader.onDownloadResult(
            this.retryCount,
            "DownloadError", msg,
            false
        )
        scheduleRetry()
    }

    /**
     * Removing earlier messages first keeps at most one retry pending; it fires after
     * LoadHandler.DELAY_MS, which is 5 s.
     */
    private fun scheduleRetry() {
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.sendEmptyMessageDelayed(LoadHandler.DELAY, LoadHandler.DELAY_MS)
    }
}
