package share

import android.app.Activity
import android.os.Bundle
import com.meta.box.R
import com.meta.box.data.model.share.WeChatShareBean
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import share2.ShareUtil

/**
 * Shares a web page from the share callback pages (QQShareCallbackActivity, WXShareCallbackActivity).
 */
object ShareHelper {

    enum class ShareChannel {
        QQ,
        QZone,
        WeChat,
        WeChatMoments,
    }

    /**
     * QQ and QZone are shared from [activity] itself, which hands its activity result to
     * Tencent.onActivityResultData; [listener] gets (true, response) on completion, (false, error)
     * on an error and (false, null) on cancel. With a [localPath] QQ shares that image alone.
     * WeChat and Moments share the page through ShareUtil.
     */
    fun share(
        channel: ShareChannel,
        activity: Activity,
        title: String?,
        jumpUrl: String?,
        subtitle: String?,
        icon: String?,
        localPath: String? = null,
        listener: ((Boolean, Any?) -> Unit)? = null,
    ) {
        when (channel) {
            ShareChannel.QQ, ShareChannel.QZone -> {
                val params = Bundle()
                if (channel == ShareChannel.QQ && !localPath.isNullOrEmpty()) {
                    // 纯图片分享
                    params.putInt("req_type", 5)
                    params.putString("imageLocalUrl", localPath)
                } else {
                    // 图文链接分享
                    params.putInt("req_type", 1)
                    params.putString("summary", subtitle)
                    params.putString("targetUrl", jumpUrl)
                    params.putString("title", title)
                    params.putString("imageUrl", icon)
                }
                params.putString("appName", activity.getString(R.string.app_name))
                val uiListener = object : IUiListener {
                    override fun onComplete(response: Any?) {
                        listener?.invoke(true, response)
                    }

                    override fun onError(error: UiError?) {
                        listener?.invoke(false, error)
                    }

                    override fun onCancel() {
                        listener?.invoke(false, null)
                    }
                }
                val tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity)
                if (channel == ShareChannel.QZone) {
                    tencent.shareToQzone(activity, params, uiListener)
                } else {
                    tencent.shareToQQ(activity, params, uiListener)
                }
            }

            ShareChannel.WeChat -> ShareUtil.shareWechatWeb(
                activity, WeChatShareBean.WechatScene.FRIEND, title, subtitle, icon, jumpUrl, null
            )

            ShareChannel.WeChatMoments -> ShareUtil.shareWechatWeb(
                activity, WeChatShareBean.WechatScene.MOMENTS, title, subtitle, icon, jumpUrl, null
            )
        }
    }
}
