/*
 * Fetches a file with one asynchronous OkHttp GET and hands the response to DownloadCallback2,
 * together with the target file and a listener that wraps the volume, pause and source-change
 * actions.
 */
package app.download2

import app.download.FileFetcher
import app.download.PauseAction
import app.download.SourceChangeAction
import app.download.StopAction
import app.download.VolumeChangeAction
import app.util6.DownloadCallback2
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

class OkHttpDownloader:FileFetcher{
    override fun download(
        url: String,
        md5: String,
        file: File,
        stopAction: StopAction,
        volumeChangeAction: VolumeChangeAction,
        pauseAction: PauseAction,
        sourceChangeAction: SourceChangeAction
    ) {
        try {
            val action = FetchActionListener(volumeChangeAction, pauseAction, sourceChangeAction)
            // A new client is built for every call, and enqueue returns at once, so results arrive
            // later through DownloadCallback2 on OkHttp's worker thread.
            OkHttpClient().newCall(Request.Builder().url(url).get().build()).enqueue(
                DownloadCallback2(action,file))
        }catch (e:Throwable){
            // Errors thrown while setting up the call, such as a malformed URL rejected by the
            // request builder, are reported as text starting with "THROW ".
            sourceChangeAction("THROW "+e.message)
        }

    }

    override fun delete(md5: String) {

    }

    override fun cancel(md5: String) {
    }

}
