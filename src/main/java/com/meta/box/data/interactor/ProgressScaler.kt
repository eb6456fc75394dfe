/*
 * Turns progress values above 1 into fractions and also pushes them to the downloader. For
 * example, 45 becomes 0.45. Values of 1 or less pass through unchanged and are not pushed.
 */
package com.meta.box.data.interactor

class ProgressScaler(
    private val downloader: GameDownloaderInteractor,
    private val packageName: String,
    private val downloadType: Int
) : Function1<Float, Float> {
    override fun invoke(value: Float): Float {
        if (value > 1F) {
            val progress = value / 100F
            downloader.updateDownloadProgress(downloadType, packageName, progress)
            return progress
        }
        return value
    }
}
