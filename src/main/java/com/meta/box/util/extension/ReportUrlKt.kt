/*
 * Two helpers that reach shared services through the Koin global context. One builds a report page
 * URL with query parameters, and the other checks, off the main thread, whether a game entity is
 * installed by the means its install type calls for.
 */
package com.meta.box.util.extension

import android.app.Application
import android.content.pm.PackageManager
import assist.AssistPlugin
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import app.delegate.AppRuntime

fun generateReportUrl(params: HashMap<String, String?>): String {
    // An empty configured URL falls back to the fixed default address.
    val url: String = GlobalContext.get().get<H5PageConfigInteractor>().getUrl(77L).ifEmpty {
        return@ifEmpty "https://app.example/home/report/"
    }
    if (params.isEmpty()) return url
    val sb = StringBuilder(url)
    sb.append("?")
    var isFirst = true
    for (entry in params) {
        val k = entry.key
        // Entries with null values are skipped, so {a="x y", b=null} yields url?a=x+y.
        val v = entry.value ?: continue
        if (isFirst) isFirst = false else sb.append("&")
        try {
            // Only values are URL-encoded as UTF-8. Keys are appended as given.
            sb.append(k).append("=").append(URLEncoder.encode(v, "utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any encoding failure discards every parameter and returns the bare base URL.
            return url
        }
    }
    return sb.toString()
}

suspend fun MetaAppInfoEntity.isInstalled(): Boolean {
    val metaApp = this
    val context: Application = GlobalContext.get().get()
    // The lookup runs on the Default dispatcher, so callers may suspend from the main thread.
    return withContext(Dispatchers.Default) {
        if (metaApp.isInstallSystem()) {
            val packageName = metaApp.packageName
            // A missing package name or a failed lookup counts as not installed.
            // Packages removed with their data kept are not matched.
            val applicationInfo = if (!packageName.isNullOrEmpty()) {
                kotlin.runCatching {
                    context.packageManager.getApplicationInfo(packageName, 0)
                }.getOrNull()
            } else {
                null
            }
            applicationInfo != null
        } else if (metaApp.isVirtualAssist()) {
            AssistPlugin.bridge.isInstalled(metaApp.packageName)
        } else {
            // Any exception or null result from the runtime counts as not installed.
            kotlin.runCatching { AppRuntime.isInstalled(metaApp.packageName) }.getOrNull() ?: false
        }
    }
}
