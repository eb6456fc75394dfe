/*
 * Sends a WeChat web-page share. It builds a message from the bean's URL, title and description,
 * and attaches a compressed thumbnail only when a bitmap is given. It then passes the request to
 * the shared WeChat API, with a transaction id and scene resolved by ShareUtils.
 */
package app.share3

import android.graphics.Bitmap
import com.meta.box.data.model.share.WeChatShareBean
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import timber.log.Timber

class ShareWebFunction(receiver: ShareUtils) :
    Function2<WeChatShareBean, Bitmap?, Unit> {

    override fun invoke(bean: WeChatShareBean, bitmap: Bitmap?) {
        val webpage = WXWebpageObject().apply {
            webpageUrl = bean.targetUrl
        }
        val msg = WXMediaMessage(webpage).apply {
            mediaObject = webpage
            title = bean.title
            description = bean.desc
        }

        val thumbData = if (bitmap != null) {
            ShareUtils.compressThumbnail(bitmap)
        } else {
            null
        }

        Timber.d("ShareCoreUtil bitmap=$bitmap byte=$thumbData")
        msg.thumbData = thumbData

        with(SendMessageToWX.Req()) {
            // The game package serves as the transaction id when present; otherwise the id is the
            // type followed by the current milliseconds.
            transaction = ShareUtils.resolveTransaction(bean.type.value, bean.gamePackage)
            message = msg
            scene = ShareUtils.toWxScene(bean.scene)
            ShareUtils.wxApi.sendReq(this)
        }
    }
}
