/*
 * Builds a WeChat media message and sends it through the WeChat open SDK to the scene given in
 * graphics. The app id is read from the manifest meta-data with g1_2.d(2).
 */
package app.share2

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.camera.core.g1_2
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference

suspend fun shareByScene(text: String?, title: String?, graphics: Int, imageUrl: String?, bitmap: WeakReference<Bitmap>?, activity: Activity) {
    val msg = WXMediaMessage()
    // text becomes the message title and title becomes its description; title also supplies the
    // body of the text object below.
    msg.title = text
    msg.description = title

    val req = SendMessageToWX.Req()
    req.scene = graphics
    // A non-empty imageUrl makes a webpage message linking to imageUrl, using the bitmap as a
    // thumbnail if it is still reachable. Otherwise a live bitmap makes an image message, and
    // otherwise a non-empty title makes a text message. If none apply, no media object is set.
    // runCatching swallows exceptions and leaves that part unset.
    when {
        !imageUrl.isNullOrEmpty() -> {
            msg.mediaObject = WXWebpageObject().apply { webpageUrl = imageUrl }
            bitmap?.runCatching {
                get()?.let { bitmap ->
                    msg.setThumbImage(bitmap)
                }
            }
        }
        bitmap?.get() != null -> {
            bitmap.runCatching {
                msg.mediaObject = WXImageObject(get())
            }
        }
        !title.isNullOrEmpty() -> msg.mediaObject = WXTextObject().apply { this.text = title }
    }
    // The transaction id is the current time in milliseconds, so two requests sent in the same
    // millisecond share an id.
    req.transaction = System.currentTimeMillis().toString()
    req.message = msg
    WXAPIFactory.createWXAPI(activity, activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
        .metaData.get(g1_2.d(2)).toString(), false).sendReq(req)
}
