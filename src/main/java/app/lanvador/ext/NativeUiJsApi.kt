/*
 * Exposes native navigation, UI and APK-download actions to web pages as suspend extension
 * functions on JsBridgeApi. Each function reads positional arguments from the page's JSONArray and
 * returns the string built by successResult or errorResult. Calls into the imported jsbridge
 * helpers run inside withContext(Dispatchers.Main), while direct host calls run in the caller's
 * context. isDownloaded and startDownload both use webApkFile to resolve APK names. startDownload
 * reports progress and outcome back through downloadProgress, downloadComplete and downloadPaused,
 * each launched on host's lifecycleScope.
 */
package app.lanvador.ext

import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.download2.AppPaths
import app.download2.SimpleDownloader
import app.util6.NotificationUtils
import app.util6.PackageUtil2
import app.util6.WebViewUtils
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.ui.community.homepage.TelleVioFragment
import jsbridge.CloseAllCoroutine
import jsbridge.JsBridgeApi
import jsbridge.TextTipsDialogCoroutine
import jsbridge.goHomePageCoroutine
import jsbridge.isToolbarVisible
import jsbridge.openNativeCoroutine
import jsbridge.setRefundOrderListCoroutine
import jsbridge.setStatusBarVisibleCoroutine
import jsbridge.setToolbarVisibleCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import timber.log.Timber
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Resolves name to "<name>.apk" inside AppPaths.webDir and returns null when the resolved file
 * would land outside that directory. For example, name "../x" canonicalizes to a path above webDir
 * and fails the prefix test. Any I/O exception during canonicalization also yields null.
 */
private fun webApkFile(name: String): File? {
    val apkFile = File(AppPaths.webDir, "$name.apk")
    return runCatching {
        val base = File(AppPaths.webDir.toString()).canonicalFile
        val target = apkFile.canonicalFile
        // Trimming and re-adding one separator gives the prefix exactly one trailing separator, so
        // a sibling such as "webDir2" does not pass as a child. The returned file is the original
        // path, not its canonical form.
        if (target.path.startsWith(base.path.trimEnd(File.separatorChar) + File.separator)) apkFile else null
    }.getOrNull()
}

suspend fun JsBridgeApi.closeActivity(): String {
    host.navigateBack()
    return successResult()
}

suspend fun JsBridgeApi.closeAll(): String {
    withContext(Dispatchers.Main) { CloseAllCoroutine(host).execute() }
    return successResult()
}

suspend fun JsBridgeApi.exitGame(): String {
    host.exitGame()
    return successResult()
}

suspend fun JsBridgeApi.goBack(): String {
    val result = host.goBack()
    return successResult(data = result)
}

/**
 * The first element is read as a string and parsed as a Long, so both 123 and "123" work. A
 * missing, non-numeric or non-positive id skips navigation but still returns success. For example,
 * ["abc"] gives 0, and nothing is opened.
 */
suspend fun JsBridgeApi.goDetail(jsonArray: JSONArray?): String {
    if (jsonArray == null || jsonArray.length() <= 0) {
        return errorResult(message = "Detail params is empty or error")
    }
    val id = jsonArray.optString(0).toLongOrNull() ?: 0L
    if (id > 0) {
        host.goDetail(id, "")
    }
    return successResult()
}

suspend fun JsBridgeApi.goHomePage(jsonArray: JSONArray?): String {
    if (jsonArray == null || jsonArray.length() <= 0) {
        return errorResult(message = "goHomePage params is empty or error")
    }
    val uuid = jsonArray.optString(0)
    val tabType = jsonArray.optString(1)
    // Falls back to "web" when the third element is missing or empty, because optString returns ""
    // in that case.
    val source = jsonArray.optString(2).ifEmpty { "web" }

    // An empty uuid returns success without navigating.
    if (!uuid.isNullOrEmpty()) {
        // -1 when no tab is given or no tab matches
        val index = if (tabType.isNullOrEmpty()) {
            -1
        } else {
            // The matched tab's enum ordinal is the index handed on to goHomePageCoroutine.
            TelleVioFragment.TabType.values().firstOrNull {
                it.key == tabType
            }?.ordinal ?: -1
        }

        // The index is passed wrapped in a Ref.IntRef, as goHomePageCoroutine's signature
        // requires.
        withContext(Dispatchers.Main) { goHomePageCoroutine(host, source, uuid, Ref.IntRef().apply { element = index }) }
    }
    return successResult()
}

suspend fun JsBridgeApi.goUgcDetail(jsonArray: JSONArray?): String {
    if (jsonArray == null || jsonArray.length() <= 0) {
        return errorResult(message = "UgcDetail params is empty or error")
    }
    val ugcId = jsonArray.optString(0).toLongOrNull() ?: 0L
    // When the second element is missing or is not an integer, the request code falls back to
    // 8828.
    val requestCode = jsonArray.optString(1).toIntOrNull() ?: 8828
    if (ugcId > 0) {
        host.goUgcDetail(requestCode, ugcId)
    }
    return successResult()
}

suspend fun JsBridgeApi.isDownloaded(jsonArray: JSONArray): String {
    val name = jsonArray.optString(0)
    val pkgName = jsonArray.optString(1)

    // A name that escapes the web directory is rejected with code 400 before SimpleDownloader is
    // consulted.
    val apkFile = webApkFile(name) ?: return errorResult(400, "invalid name")
    val result = SimpleDownloader.isDownloaded(apkFile, pkgName)
    return successResult(data = result)
}

suspend fun JsBridgeApi.isNativeTitleShow(): String {
    val result = withContext(Dispatchers.Main) { isToolbarVisible(host) }
    return successResult(data = result)
}

suspend fun JsBridgeApi.memberRechargeInGarvoBexClose(): String {
    host.memberRechargeInGarvoBexClose()
    return successResult()
}

suspend fun JsBridgeApi.openNative(jsonArray: JSONArray): String {
    val url = jsonArray.optString(0)
    // Only URLs that WebViewUtils.isAppSchemeLink accepts are opened. Any other URL, including an
    // empty one, returns a 400 error.
    if (!WebViewUtils.isAppSchemeLink(url)) {
        return errorResult(400, "unsupported url")
    }
    withContext(Dispatchers.Main) { openNativeCoroutine(host, url) }
    return successResult()
}

suspend fun JsBridgeApi.setNativeTitleShow(json: JSONArray): String {
    // A missing or non-boolean first argument hides the toolbar. setStatusBarShow below defaults
    // to true instead.
    val flag = json.optBoolean(0, false)
    withContext(Dispatchers.Main) { setToolbarVisibleCoroutine(host, flag) }
    return successResult()
}

suspend fun JsBridgeApi.setRefundOrderList(json: JSONArray): String {
    // The first element must itself be a non-empty JSON array. A string or any other value fails
    // optJSONArray and takes the error branch.
    val orderArr = json.optJSONArray(0)
    if (orderArr == null || orderArr.length() <= 0) {
        return errorResult(message = "order list array is empty or error")
    }
    withContext(Dispatchers.Main) { setRefundOrderListCoroutine(host, orderArr) }
    return successResult()
}

suspend fun JsBridgeApi.setStatusBarBgColor(jsonArray: JSONArray): String {
    val colorStr = jsonArray.optString(0)
    if (colorStr.isNullOrEmpty()) {
        return errorResult(message = "color string is empty or error")
    }
    // When host rejects the color, the same error message is returned as for an empty string.
    val success = host.setStatusBarBgColor(colorStr)
    return if (success) {
        successResult()
    } else {
        errorResult(message = "color string is empty or error")
    }
}

suspend fun JsBridgeApi.setStatusBarShow(json: JSONArray): String {
    val flag = json.optBoolean(0, true)
    withContext(Dispatchers.Main) { setStatusBarVisibleCoroutine(host, flag) }
    return successResult()
}

suspend fun JsBridgeApi.setStatusBarTextColor(json: JSONArray): String {
    val isColor = json.optBoolean(0, false)
    host.setStatusBarTextColor(isColor)
    return successResult()
}

suspend fun JsBridgeApi.showTextTipsDialog(json: JSONArray?): String {
    if (json == null || json.length() <= 0) {
        return errorResult(message = "TextTipsDialog params is empty or error")
    }
    val text = json.optString(0)
    // Empty text returns success without showing a dialog.
    if (!text.isNullOrEmpty()) {
        withContext(Dispatchers.Main) { TextTipsDialogCoroutine(host, text).show() }
    }
    return successResult()
}

/**
 * Expects the arguments in the order name, url, title, package name, icon URL, track id. The
 * function returns as soon as SimpleDownloader.startDownload returns, and the download's outcome
 * reaches the page only through the callbacks.
 */
suspend fun JsBridgeApi.startDownload(json: JSONArray): String {
    val name = json.optString(0)
    val url = json.optString(1)
    val title = json.optString(2)

    val pkgName = json.optString(3)
    val iconUrl = json.optString(4)
    val trackId = json.optString(5)
    val apkFile = webApkFile(name) ?: return errorResult(400, "invalid name")
    // The activity is captured once here so the callbacks can use it for notifications, installing
    // and launching. requireActivity throws if the fragment is not attached.
    val activity = host.fragment.requireActivity()
    if (trackId != null) {
        EventTracker.trackWithPairs(
            EventCatalog.DOWNLOAD_TRACK_START,
            Pair("id", trackId),
            Pair("packagename", pkgName)
        )
    }
    // Glide's blocking get must not run on the main thread, hence Dispatchers.IO. The icon load
    // waits at most 2000 ms, and on failure or timeout the launcher icon is loaded instead,
    // without a timeout.
    val defaultBitmap = withContext(Dispatchers.IO) {
        runCatching {
            Glide.with(activity).asBitmap().load(iconUrl).submit()
                .get(2000, TimeUnit.MILLISECONDS)
        }.getOrNull() ?: Glide.with(activity).asBitmap().load(R.mipmap.app_ic_launcher).submit().get()
    }
    // 定义一个原子布尔值来记录下载是否已经完成
    val downloadCompleted = AtomicBoolean(false)

    SimpleDownloader.startDownload(apkFile, url, title, { bytesDownloaded, totalBytes ->
        // 检查下载是否已经完成
        if (!downloadCompleted.get() && !apkFile.exists()) {
            Timber.i("jordan js progress: " + bytesDownloaded + " " + totalBytes)
            NotificationUtils.notify(activity.applicationContext, name, "正在下载...", defaultBitmap, bytesDownloaded.toInt(), totalBytes.toInt())
            host.lifecycleScope.launch {
                downloadProgress(this@startDownload, pkgName, bytesDownloaded, totalBytes)
            }
        }
    }, { success ->
        if (success) {
            Timber.i("jordan js progress: 成功")
            if (trackId != null) {
                EventTracker.trackWithPairs(
                    EventCatalog.DOWNLOAD_TRACK_SUCCESS,
                    Pair("id", trackId),
                    Pair("packagename", pkgName)
                )
            }
            // 设置下载完成标志
            downloadCompleted.set(true)
            // this@startDownload passes the JsBridgeApi receiver, not the coroutine scope, to
            // downloadComplete.
            host.lifecycleScope.launch {
                downloadComplete(this@startDownload, pkgName, success, activity, name, defaultBitmap, apkFile, title, trackId)
            }

            // Installation starts right after the completion report is launched, and
            // launchAppWhenReady is then handed the package name and track id using the activity's
            // own lifecycleScope.
            PackageUtil2.installApk(activity, apkFile, null, null)

            val context = activity.applicationContext
            PackageUtil2.launchAppWhenReady(activity.lifecycleScope, context, pkgName, trackId)
        } else {
            // Any unsuccessful completion is reported to the page as paused, not as failed.
            host.lifecycleScope.launch {
                downloadPaused(this@startDownload, pkgName, success, activity, name, defaultBitmap)
            }
        }
    })

    return successResult()
}
