package app.share3

import android.app.Activity
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.meta.box.data.model.share.WeChatShareBean
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject

// The WeChat senders of ShareUtils. They stand beside it because the web share goes through
// ShareWebFunction, which waits in src/pending; they belong in ShareUtils once both are built.

/** 分享文本：bean.desc 作为文本内容 */
fun ShareUtils.sendTextToWechat(bean: WeChatShareBean) {
    val msg = WXMediaMessage(WXTextObject(bean.desc)).apply {
        description = bean.desc
    }
    sendToWechat(bean, msg)
}

/** 分享图片：原图发送，压缩后的同一张图作缩略图 */
fun ShareUtils.sendImageToWechat(bitmap: Bitmap, bean: WeChatShareBean) {
    val msg = WXMediaMessage(WXImageObject(bitmap)).apply {
        thumbData = compressThumbnail(bitmap)
    }
    sendToWechat(bean, msg)
}

/** 分享网页：先加载 bean.imageUrl 作缩略图，加载失败时不带缩略图发送 */
fun ShareUtils.shareWebToWechat(activity: Activity, bean: WeChatShareBean) {
    @Suppress("UNCHECKED_CAST")
    Glide.with(activity).asBitmap().load(bean.imageUrl)
        .into(ThumbLoadCallback(ShareWebFunction(this), bean) as Target<Bitmap>)
}

private fun ShareUtils.sendToWechat(bean: WeChatShareBean, msg: WXMediaMessage) {
    val req = SendMessageToWX.Req()
    req.transaction = resolveTransaction(bean.type.value, bean.gamePackage)
    req.message = msg
    req.scene = toWxScene(bean.scene)
    wxApi.sendReq(req)
}
