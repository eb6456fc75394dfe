/*
 * Lets web content drive host-app actions through the hosting fragment's activity: closing it,
 * reading and writing the clipboard, opening URLs externally, and reporting user UUID, version,
 * package and channel. Each activity-dependent method does nothing or returns a default when the
 * fragment or activity is null. requestPermission always returns true, getUserInfo null,
 * playADVideo false, and share does nothing.
 */
package com.meta.web.js

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import app.kv.MetaKVStore
import app.ui.base.BaseFragment
import app.util6.ToastUtil2
import com.meta.box.BuildConfig
import com.meta.box.data.model.MetaUserInfo
import com.meta.common.utils.ChannelUtil
import org.koin.core.context.GlobalContext

@Keep
class JsBridgeHelper(fragment: BaseFragment?) {

    /**
     * Resolved from Koin's global container at construction, so Koin must already be started.
     */
    private val metaKV: MetaKVStore = GlobalContext.get().get()
    /**
     * Mutable and read at call time, so clearing it makes later calls fall back to their defaults.
     */
    var fragment: BaseFragment? = fragment

    fun close() {
        fragment?.activity?.finish()
    }

    fun share(shareFromWebBean: String) {

    }

    fun requestPermission(permission: String): Boolean {
        return true
    }

    fun getClipboardContent(): String {

        val activity = fragment?.activity
        if (activity != null) {
            val clipboard =
                activity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager?
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                val clipData = clipboard.primaryClip
                // Only the first clip item is read; an item without text gives an empty string.
                if ((clipData?.itemCount ?: 0) > 0) {
                    val clipDataItem = clipData?.getItemAt(0)
                    return clipDataItem?.text?.toString() ?: ""
                }
            }
        }
        return ""
    }

    fun copyToClipboard(copyStr: String?) {
        // Null, empty or whitespace-only text is ignored, and the clipboard is left untouched.
        if (copyStr.isNullOrBlank()) {
            return
        }
        fragment?.activity?.let { context ->
            val clipboard = context.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager?
            val clipData: ClipData = ClipData.newPlainText("CampaignWebLabel", copyStr)
            if (clipboard != null) {
                clipboard.setPrimaryClip(clipData)
                // The toast shows only after a clipboard service was obtained and set.
                ToastUtil2.showToastIfNotEmpty("内容已复制")
                return
            }
        }
    }

    fun getUserUUID(): String {
        return metaKV.accountStore.uuid
    }

    fun getAppVersionCode(): Int {
        return BuildConfig.META_VERSION_CODE
    }

    fun getAppVersionName(): String {
        return BuildConfig.META_VERSION_NAME
    }

    fun getAppPackageName(): String {
        return "com.sugar.youqu"
    }

    fun getAppChannelName(): String {
        return ChannelUtil.getApkChannel()
    }

    fun getUserInfo(): MetaUserInfo? {

        return null
    }

    fun playADVideo(position: String, muted: Boolean, showLoading: Boolean): Boolean {

        return false
    }

    /**
     * 跳转浏览器打开
     *
     * @param url 地址
     */
    fun openOuterBrowser(url: String): Boolean {
        // Returns false without trying when there is no fragment or activity; a failure to start,
        // such as no app handling the URI, is caught and also gives false.
        val activity = (fragment ?: return false).activity ?: return false
        return try {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.parse(url)
            intent.data = uri
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 跳转app打开
     *
     * @param url 地址
     */
    fun openOuterAppByUrl(url: String): Boolean {
        // Same plain ACTION_VIEW intent as openOuterBrowser, so the system decides which app
        // handles the URI.
        val activity = (fragment ?: return false).activity ?: return false
        return try {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.parse(url)
            intent.data = uri
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
