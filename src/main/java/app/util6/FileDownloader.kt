/*
 * Streams an OkHttp response body to a file in 2048-byte chunks and reports progress, completion
 * or error to an optional listener. It returns true only after the data has been written and
 * flushed. Whatever happens, the output stream, the input stream and the body are closed
 * afterwards.
 */
package app.util6

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Response

object FileDownloader {

    // region Listener 定义（统一放点上面）
    interface DownloadListener2 {
        /**
         * total is the body's contentLength, which OkHttp gives as -1 when the length is unknown;
         * done is the running byte count.
         */
        fun onDownloadProgress(total: Long, done: Long)
        fun onComplete()
        fun onError(msg: String?)
    }
    // endregion

    // region 主干逻辑（核心写入）
    fun saveResponse(
        response: Response,
        dir: String,
        name: String,
        listener: DownloadListener2?
    ): Boolean {
        val buffer = ByteArray(2048)
        var input: InputStream? = null
        var output: FileOutputStream? = null
        var downloaded = 0L

        return try {
            // A null body throws NullPointerException here, which the catch below turns into a
            // false result.
            input = response.body!!.byteStream()
            val totalLength = response.body!!.contentLength()

            val folder = File(dir)
            if (!folder.exists()) folder.mkdirs()

            val file = File(dir, name)
            // Opening FileOutputStream truncates any existing file with the same name.
            output = FileOutputStream(file)

            while (true) {
                val read = input.read(buffer)
                if (read == -1) break

                downloaded += read
                output.write(buffer, 0, read)

                // Called once per chunk: a 5000-byte body read in full chunks yields (5000,2048),
                // (5000,4096), (5000,5000), then onComplete.
                listener?.onDownloadProgress(totalLength, downloaded)
            }

            output.flush()
            listener?.onComplete()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // 连接关闭导致的异常不回调错误
            if (!e.toString().contains("closed")) {
                listener?.onError(e.message)
            }
            false
        } finally {
            // Runs after both the return true and the return false paths, so every exit releases
            // the stream and the connection.
            closeAll(response, output, input)
        }
    }
    // endregion

    // region IO 资源关闭（集中处理）
    private fun closeAll(
        resp: Response,
        out: FileOutputStream?,
        input: InputStream?
    ) {
        // Close failures are only printed, so they never change the result saveResponse returns.
        try {
            out?.close()
            input?.close()
            resp.body?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    // endregion

}
