/*
 * Handles a tap on a share-platform item in a BaseQuickAdapter list. The item at the tapped
 * position is cast to VideoShareType, the click is logged with the platform name, and the video is
 * routed by platform. Every case except More and else first checks that its target app is
 * installed; if it is not, a toast is shown and the method returns. Two platforms go through
 * dialog.shareTo with a callback activity, and three go through AppHelper.shareVideo with a fixed
 * component. BiliBili only launches its app, and More shares with no named target.
 */
package app.sybeno

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.R
import com.meta.box.data.model.share.VideoShareType
import com.meta.box.ui.share.DouYinShareCallbackActivity
import com.meta.box.ui.share.KuaishouShareCallbackActivity
import app.intent.ComponentNames
import app.pandora.AppHelper
import java.io.File
import app.util6.AppLaunchUtil
import app.util6.ToastUtil2
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 分享平台
 */
class SharePlatformClick(val dialog: ScreenRecordEndDialog) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Throws if the position is outside adapter.data or the item is not a VideoShareType.
        val platform = adapter.data[position] as VideoShareType

        // Logged before any install check, so the event is recorded even when the target app is
        // missing.
        EventTracker.trackWithMap(
            EventCatalog.videoSharePlatformClick,
            mapOf(
                "platform" to platform.name
            )
        )

        val context = dialog.application

        when (platform) {
            VideoShareType.KuaiShou -> {
                // 判断快手是否安装
                val info  = try {
                    context.packageManager.getPackageInfo("com.smile.gifmaker", 0)
                } catch (e: Throwable) {
                    null
                }
                if (info == null) {
                    ToastUtil2.showToastIfNotEmpty(context.getString(R.string.not_installed_kuaishou))
                    return
                }

                // For this platform the share is handed to the dialog together with the callback
                // activity class; DouYin does the same below.
                dialog.shareTo(KuaishouShareCallbackActivity::class.java)
            }
            VideoShareType.DouYin -> {
                // 判断抖音是否安装
                val info = try {
                    context.packageManager.getPackageInfo("com.ss.android.ugc.aweme", 0)
                } catch (e: Throwable) {
                    null
                }
                if (info == null) {
                    ToastUtil2.showToastIfNotEmpty(context.getString(R.string.not_installed_douyin))
                    return
                }

                dialog.shareTo(DouYinShareCallbackActivity::class.java)
            }
            VideoShareType.QQ -> {
                // 判断qq是否安装
                val info = try {
                    context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
                } catch (e: Throwable) {
                    null
                }
                if (info == null) {
                    ToastUtil2.showToastIfNotEmpty(context.getString(R.string.not_installed_qq))
                    return
                }

                // The package name comes from the same ComponentName that is passed, so the two
                // always agree.
                AppHelper.shareVideo(context, File(dialog.videoFilePath), ComponentNames.qqJumpActivity.packageName, ComponentNames.qqJumpActivity)
            }
            VideoShareType.WeChat -> {
                // 判断微信是否安装
                val info = try {
                    context.packageManager.getPackageInfo("com.tencent.mm", 0)
                } catch (e: Throwable) {
                    null
                }
                if (info == null) {
                    ToastUtil2.showToastIfNotEmpty(context.getString(R.string.meta_mgs_not_install_wx))
                    return
                }
                
                AppHelper.shareVideo(context, File(dialog.videoFilePath), ComponentNames.weChatShareActivity.packageName, ComponentNames.weChatShareActivity)
            }
            VideoShareType.XiGuaVideo -> {
                // 判断西瓜视频是否安装
                val info = try {
                    context.packageManager.getPackageInfo("com.ss.android.article.video", 0)
                } catch (e: Throwable) {
                    null
                }
                if (info == null) {
                    ToastUtil2.showToastIfNotEmpty(context.getString(R.string.not_installed_xigua))
                    return
                }

                AppHelper.shareVideo(context, File(dialog.videoFilePath), ComponentNames.articleLinkActivity.packageName, ComponentNames.articleLinkActivity)
            }
            // Uses AppLaunchUtil for the install check instead of getPackageInfo.
            VideoShareType.BiliBili -> {
                // 判断B站是否安装
                val isInstalled = AppLaunchUtil.isAppInstalled(context, "tv.danmaku.bili")
                if (!isInstalled) {
                    ToastUtil2.showToastIfNotEmpty(context.getString(R.string.not_installed_bilibili))
                    return
                }
                // Only opens the app; the video file is not passed to it.
                AppLaunchUtil.launchApp(context, "tv.danmaku.bili")
            }
            // No install check here, since no target app is named.
            VideoShareType.More -> {
                // 分享到其他
                AppHelper.shareVideo(context, File(dialog.videoFilePath), null, null)
            }
            else -> {

            }
        }
    }
}
