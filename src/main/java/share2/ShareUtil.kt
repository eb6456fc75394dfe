/*
 * Starts QQ and WeChat shares of images, text and web links from an Activity. Every public entry
 * first checks that the target app is installed by looking up its package, and shows a toast and
 * returns if the lookup fails. QQ shares are packed into a Bundle and handed to QQCallbackActivity
 * by goQQShareActivity, which reads the Activity back from ShareActivityHolder, so the holder must
 * be set before that call. WeChat shares build a WeChatShareBean and pass it to the share3
 * ShareUtils helpers. The Moments, Friend and Zone wrappers only fix the scene, and the shorter
 * overloads pass a null gamePackage.
 */
package share2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.qqshare.ShareActivityHolder
import app.share3.ShareUtils
import app.share3.sendImageToWechat
import app.share3.sendTextToWechat
import app.share3.shareWebToWechat
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.share.QQShareBean
import com.meta.box.data.model.share.WeChatShareBean
import com.meta.box.function.oauth.QQCallbackActivity
import java.lang.ref.WeakReference
import timber.log.Timber

internal object ShareUtil {

    fun shareQqImage(activity: Activity, scene: QQShareBean.QQScene, imgUrl: String?) {
        // getPackageInfo throws when the package is absent. Any Throwable counts as not installed,
        // so a failing lookup of any kind also blocks the share.
        val isQQInstall = try {
            activity.packageManager.getPackageInfo("com.tencent.mobileqq", 0) != null
        } catch (_: Throwable) {
            false
        }
        if (!isQQInstall) {
            ToastUtil2.showToast(R.string.withdraw_qq_not_install)
            return
        }
        // A null imgUrl becomes the empty string. The bean's scene is used only to decide whether
        // cflag is added below.
        val qqShareBean = QQShareBean(scene = scene, imgUrl = imgUrl.orEmpty())
        Timber.d("ShareCoreUtil qqShareBean=$qqShareBean")
        // Held as a WeakReference so the holder does not keep the Activity alive.
        // goQQShareActivity reads it straight back.
        ShareActivityHolder.activityRef = WeakReference(activity)
        val params = Bundle()
        // 纯图片分享
        params.putInt("req_type", 5)
        params.putString("imageLocalUrl", qqShareBean.imgUrl)
        params.putString("appName", activity.getString(R.string.app_name)) // 应用名称
        // The cflag extra is added only for the ZONE scene; a FRIEND bundle carries no cflag.
        if (qqShareBean.scene == QQShareBean.QQScene.ZONE) {
            params.putInt("cflag", 1);
        }
        // The intent's scene extra is FRIEND for both requested scenes. The ZONE case is carried
        // only by cflag inside the bundle.
        goQQShareActivity(params, qqShareBean.gamePackage, QQShareBean.QQScene.FRIEND)
    }

    // 分享到QQ好友 或 QQZone
    fun shareQqWeb(
        context: Activity,
        scene: QQShareBean.QQScene,
        title: String?,
        desc: String?,
        imgUrl: String?,
        url: String?,
        gamePackage: String?,
    ) {
        val isQQInstall = try {
            context.packageManager.getPackageInfo("com.tencent.mobileqq", 0) != null
        } catch (_: Throwable) {
            false
        }
        if (!isQQInstall) {
            ToastUtil2.showToast(R.string.withdraw_qq_not_install)
            return
        }
        // title, url and imgUrl fall back to empty strings, while desc and gamePackage stay
        // nullable, so summary may go into the bundle as null.
        val qqShareBean = QQShareBean(scene = scene, title = title.orEmpty(), desc = desc, url = url.orEmpty(), imgUrl = imgUrl.orEmpty(), gamePackage = gamePackage)
        Timber.d("ShareCoreUtil qqShareBean=$qqShareBean")
        ShareActivityHolder.activityRef = WeakReference(context)
        val params = Bundle()
        // 图文链接分享
        params.putInt("req_type", 1)
        params.putString("summary", qqShareBean.desc)
        params.putString("targetUrl", qqShareBean.url)
        params.putString("title", qqShareBean.title)
        params.putString("imageUrl", qqShareBean.imgUrl)
        params.putString("appName", context.getString(R.string.app_name)) // 应用名称
        goQQShareActivity(params, qqShareBean.gamePackage, qqShareBean.scene)
    }

    // 通过回调页发起QQ分享
    private fun goQQShareActivity(params: Bundle, gamePackage: String?, scene: QQShareBean.QQScene) {
        // If the reference was never set or its Activity has been collected, the share is dropped
        // silently, with no toast.
        val activity = ShareActivityHolder.activityRef?.get() ?: return
        Timber.d("QQShareUtil goShareActivity")
        // The Bundle travels under the extra "qq". A null gamePackage is sent as an empty string,
        // and the scene enum is put as its own extra.
        val intent = Intent(activity, QQCallbackActivity::class.java)
            .putExtra("qq", params)
            .putExtra("gamePackage", gamePackage ?: "")
            .putExtra("scene", scene)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    // 分享文本消息给到微信好友或朋友圈
    fun shareWechatText(activity: Activity, scene: Int, desc: String) {
        val isWxInstall = try {
            activity.packageManager.getPackageInfo("com.tencent.mm", 0) != null
        } catch (_: Throwable) {
            false
        }
        if (!isWxInstall) {
            ToastUtil2.showToast(R.string.withdraw_wechat_not_install)
            return
        }
        // Only scene 1 maps to FRIEND; any other value, for example 0 or 2, maps to MOMENTS.
        val wechatScene = if (1 == scene) {
            WeChatShareBean.WechatScene.FRIEND
        } else {
            WeChatShareBean.WechatScene.MOMENTS
        }
        val wechatShareBean = WeChatShareBean(scene = wechatScene, type = WeChatShareBean.WechatShareType.TEXT)
        wechatShareBean.desc = desc
        Timber.d("ShareCoreUtil wechatShareBean=$wechatShareBean")
        app.share3.ShareUtils.sendTextToWechat(wechatShareBean)
    }

    // 分享图片给到微信好友或朋友圈
    fun shareWechatImage(activity: FragmentActivity, shareScene : WeChatShareBean.WechatScene, bitmapSource: Bitmap) {
        val isWxInstall = try {
            activity.packageManager.getPackageInfo("com.tencent.mm", 0) != null
        } catch (_: Throwable) {
            false
        }
        if (!isWxInstall) {
            ToastUtil2.showToast(R.string.withdraw_wechat_not_install)
            return
        }
        val wechatShareBean = WeChatShareBean(scene = shareScene, type = WeChatShareBean.WechatShareType.IMAGE)
        Timber.d("ShareCoreUtil wechatShareBean=$wechatShareBean")
        // The bitmap is passed to the helper as given; the bean carries only the scene and the
        // IMAGE type.
        app.share3.ShareUtils.sendImageToWechat(bitmapSource, wechatShareBean)
    }

    // 分享网页消息到微信朋友圈
    fun shareWechatMoments(activity: Activity, title: String, desc: String?, imgUrl: String, url: String, gamePackage: String?) {
        shareWechatWeb(activity, WeChatShareBean.WechatScene.MOMENTS, title, desc, imgUrl, url, gamePackage)
    }

    // 分享网页消息给微信好友
    fun shareWechatFriend(activity: Activity, title: String, desc: String?, imgUrl: String, url: String, gamePackage: String?) {
        shareWechatWeb(activity, WeChatShareBean.WechatScene.FRIEND, title, desc, imgUrl, url, gamePackage)
    }

    // 分享网页消息给微信好友
    fun shareWechatFriend(activity: Activity, title: String, desc: String?, imgUrl: String, url: String) {
        // Overload without gamePackage. It forwards null, which reaches the WeChat bean unchanged.
        shareWechatFriend(activity, title, desc, imgUrl, url, null)
    }

    // 分享网页消息给微信
    fun shareWechatWeb(
        context: Activity,
        scene: WeChatShareBean.WechatScene,
        title: String?,
        desc: String?,
        imgUrl: String?,
        url: String?,
        gamePackage: String?,
    ) {
        val isWxInstall = try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0) != null
        } catch (_: Throwable) {
            false
        }
        if (!isWxInstall) {
            ToastUtil2.showToast(R.string.withdraw_wechat_not_install)
            return
        }
        // The WEB bean takes every argument as given, nullable ones included, and shareWebToWechat
        // also receives the Activity.
        val wechatShareBean = WeChatShareBean(scene = scene, title = title, desc = desc, targetUrl = url, imageUrl = imgUrl, gamePackage = gamePackage, type = WeChatShareBean.WechatShareType.WEB)
        wechatShareBean.desc = desc
        Timber.d("ShareCoreUtil wechatShareBean=$wechatShareBean")
        ShareUtils.shareWebToWechat(context, wechatShareBean)
    }

    // ===========================================================================================================================================
    // =====================   QQ   =============================================================================================================
    // ===========================================================================================================================================

    // 分享网页消息给到QQZone
    fun shareQqZone(activity: Activity, title: String, desc: String?, imgUrl: String, url: String, gamePackage: String?) {
        shareQqWeb(activity, QQShareBean.QQScene.ZONE, title, desc, imgUrl, url, gamePackage)
    }

    // 分享网页消息给到QQ好友
    fun shareQqFriend(activity: Activity, title: String, desc: String?, imgUrl: String, url: String, gamePackage: String?) {
        shareQqWeb(activity, QQShareBean.QQScene.FRIEND, title, desc, imgUrl, url, gamePackage)
    }

    // 分享网页消息给到QQ好友
    fun shareQqFriend(activity: Activity, title: String, desc: String?, imgUrl: String, url: String) {
        // The same overload pattern for QQ: null is forwarded as gamePackage to shareQqFriend and
        // from there to shareQqWeb.
        shareQqFriend(activity, title, desc, imgUrl, url, null)
    }

}
