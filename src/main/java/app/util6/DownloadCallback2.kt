/*
 * Adapts an OkHttp callback to FileDownloader: a successful response is streamed into the target
 * file, and failures are reported through the optional listener.
 */
package app.util6

import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class DownloadCallback2(
    private val listener: FileDownloader.DownloadListener2?,
    private val file: File
) : Callback {


    override fun onResponse(call: Call, response: Response) {
        // saveResponse already catches every Exception and reports it itself, so only other
        // Throwables reach this handler.
        val result = runCatching {
            FileDownloader.saveResponse(response, file.parent, file.name, listener)
        }

        result.onFailure { e ->
            listener?.onError(e.toString())
        }

    }

    override fun onFailure(call: Call, e: IOException) {
        // An IOException whose text contains "closed" ends silently, matching saveResponse's rule.
        if (e.toString().contains("closed")) return
        listener?.onError(e.message)
    }
}
