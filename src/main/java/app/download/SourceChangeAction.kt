/*
 * Adapts a String callback by forwarding each value to the listener's onError.
 */
package app.download

class SourceChangeAction(val callback: DownloadManager2.ProgressListener) : (String) -> Unit {
    override fun invoke(path: String) {
        callback.onError(path)
    }
}
