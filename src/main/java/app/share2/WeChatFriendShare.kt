/*
 * Shares a link, an audio link or a local image through Tencent's shareToQQ. buildShareBundle
 * turns the arguments into the request Bundle and is reused by WeChatMomentsShare. share reads an
 * app id from the app's manifest meta-data, creates a Tencent instance on each call, and reports
 * the outcome through WeChatFriendShareCallback.
 */
package app.share2

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import androidx.camera.core.g1_2
import java.lang.ref.WeakReference
import share.ImageShareLauncher
import com.tencent.tauth.Tencent

object WeChatFriendShare : ImageShareLauncher {
    fun buildShareBundle(localImageUrl: String?, audioUrl: String?, url: String?, title: String?, description: String?, imageUrl: String?): Bundle {
        val params = Bundle()
        // Only the first matching branch applies. A non-empty localImageUrl gives req_type 5 and
        // ignores audioUrl, url and title; otherwise a non-empty audioUrl gives req_type 2;
        // otherwise req_type 1 is used. Example: localImageUrl "a.png" with audioUrl also set
        // yields req_type 5 and no targetUrl.
        when {
            // 图片是一张本地图。
            !localImageUrl.isNullOrEmpty() -> {
                params.putInt("req_type", 5)
                params.putString("imageLocalUrl", localImageUrl)
            }
            // 是否需要分享成「语音」链接
            !audioUrl.isNullOrEmpty() -> {
                params.putInt("req_type", 2)
                params.putString("audio_url", audioUrl)
                params.putString("targetUrl", url)
                params.putString("title", title)
            }
            else -> {
                params.putInt("req_type", 1)
                params.putString("targetUrl", url)
                params.putString("title", title)
            }
        }
        // Added in every branch, including the local image case, and null arguments are stored as
        // null entries.
        params.putString("summary", description)
        params.putString("imageUrl", imageUrl)
        return params
    }

    override fun share(
        activity: Activity,
        title: String?,
        url: String?,
        description: String?,
        imageUrl: String?,
        bitmap: WeakReference<Bitmap>?,
        localImageUrl: String?,
        audioUrl: String?,
        onFinish: ((Boolean, Any?) -> Unit)?
    ) {
        val appId = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
            .metaData.get(g1_2.d(1)).toString()
        // shareToQQ sends to a single chat. WeChatMomentsShare passes the same bundle to shareToQzone instead.
        Tencent.createInstance(appId, activity.applicationContext)
            .shareToQQ(activity,
                buildShareBundle(
                    localImageUrl,
                    audioUrl,
                    url,
                    title,
                    description,
                    imageUrl
                ), WeChatFriendShareCallback(onFinish))
    }
}
