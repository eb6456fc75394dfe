/*
 * Moves a finished recording into ScreenRecordInteractor.cacheDir, then on the main thread either
 * starts a media scan and broadcasts the saved path, or tracks a failure event. The move runs in
 * the caller's coroutine context; only the result handling switches to Main.
 */
package media

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.media.MediaScannerConnection
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class SaveScreenRecordAction(private val file: File, private val showEndDialog: Boolean) {

    suspend fun save() {
        val saveRootDir = File(ScreenRecordInteractor.cacheDir)
        // The result of mkdirs is not checked; if it fails, the rename below returns false and the
        // failure branch runs.
        if (!saveRootDir.exists() || !saveRootDir.isDirectory) {
            saveRootDir.mkdirs()
        }
        // first is success; second is the new absolute path on success or error text on failure,
        // and only the path is used afterwards.
        val pair: Pair<Boolean, String> = try {
            val saveToFile = File(saveRootDir, file.name)
            // renameTo moves rather than copies, keeping the file name; it can report failure by
            // returning false instead of throwing.
            if (file.renameTo(saveToFile)) {
                Pair(true, saveToFile.absolutePath)
            } else {
                Pair(false, "save failed, message:rename to ${saveToFile.absolutePath} returned false")
            }
        } catch (e: Exception) {
            Timber.e("录制视频完成后保存到本地,$e")
            e.printStackTrace()
            Pair(false, "save failed, message:${e.message}, cause:${e.cause}")
        }
        withContext(Dispatchers.Main) {
            if (pair.first) {
                // Replaces whatever connection ScreenRecordInteractor held before; MediaScanClient
                // receives the saved path.
                ScreenRecordInteractor.mediaScanner =
                    MediaScannerConnection(
                        ScreenRecordInteractor.appContext,
                        MediaScanClient(pair.second)
                    ).also { it.connect() }
                EventTracker.trackEvent(EventCatalog.RECORD_SAVE_SUCCESS)
                // The broadcast is sent only when a listener is set; lastMessage, or an empty
                // string, goes in as the package that receivers compare with their
                // gamePackageName.
                ScreenRecordInteractor.listener?.let {
                    val message = pair.second
                    ScreenRecordReceiver.sendRecordBroadcast(
                        ScreenRecordReceiver.RECORD_ACTION_VIDEO_SAVE_PATH,
                        ScreenRecordInteractor.lastMessage ?: "",
                        message,
                        showEndDialog,
                    )
                }
            } else {
                Timber.d("save record video file to save path failed")
                EventTracker.trackWithMap(EventCatalog.RECORD_SAVE_FAILED, mapOf("reason" to "保存文件到目录失败"))
            }
        }
    }
}
