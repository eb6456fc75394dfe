/*
 * After a half-second delay, sends "downloadResult" with the URL and success flag to the page. It
 * then posts a paused notification with the given title and bitmap.
 */
package app.lanvador.ext

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.util6.NotificationUtils
import jsbridge.JsBridgeApi
import kotlinx.coroutines.delay

suspend fun downloadPaused(jsBridgeApi: JsBridgeApi, downloadUrl: String, success: Boolean, fragmentActivity: FragmentActivity, title: String, bitmap: Bitmap) {
    delay(500)
    jsBridgeApi.host.loadJs("downloadResult", arrayOf(downloadUrl, success))
    NotificationUtils.notify(fragmentActivity.applicationContext, title, "下载暂停", bitmap, 0, 0)
}
