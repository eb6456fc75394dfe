/*
 * Adapts a Float callback, passing each value straight to the listener's onProgress.
 */
package app.download

class VolumeChangeAction(val callback: DownloadManager2.ProgressListener) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        callback.onProgress(progress)
    }
}
