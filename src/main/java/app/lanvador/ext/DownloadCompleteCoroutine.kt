/*
 * After a half-second delay, reports the download's URL and success flag to the page through the
 * bridge's "downloadResult" call. It then shows a notification carrying the URL, the file path and
 * both ids. The notification is shown whatever success holds.
 */
package app.lanvador.ext

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.util6.NotificationUtils
import jsbridge.JsBridgeApi
import kotlinx.coroutines.delay
import java.io.File

suspend fun downloadComplete(jsBridgeApi: JsBridgeApi, downloadUrl: String, success: Boolean, fragmentActivity: FragmentActivity, title: String, bitmap: Bitmap, file: File, id: String, notificationId: String) {
    delay(500)
    jsBridgeApi.host.loadJs("downloadResult", arrayOf(downloadUrl, success))
    NotificationUtils.showNotification(fragmentActivity.applicationContext, title, "下载完成, 点击打开", bitmap, 0, 0, downloadUrl, file.absolutePath, id, notificationId)
}
