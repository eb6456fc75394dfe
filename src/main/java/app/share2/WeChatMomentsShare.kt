/*
 * Shares through Tencent's shareToQzone and builds its request with
 * WeChatFriendShare.buildShareBundle, so the req_type rules and keys are identical. The app id
 * comes from the same manifest meta-data lookup, a Tencent instance is created on each call, and
 * results arrive through WeChatMomentsShareCallback.
 */
package app.share2

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.camera.core.g1_2
import java.lang.ref.WeakReference
import share.ImageShareLauncher
import com.tencent.tauth.Tencent

object WeChatMomentsShare : ImageShareLauncher {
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
        Tencent.createInstance(appId, activity.applicationContext)
            .shareToQzone(activity, WeChatFriendShare.buildShareBundle(
                localImageUrl,
                audioUrl,
                url,
                title,
                description,
                imageUrl
            ), WeChatMomentsShareCallback(onFinish))
    }
}
