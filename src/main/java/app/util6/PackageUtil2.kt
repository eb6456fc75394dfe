/*
 * Reads facts about APK files and installed packages, and drives the installation and later launch
 * of downloaded apps. installApk either hands the APK to the system installer or, when app info is
 * given and the outside-download floating toggle is on, posts EventBus events for another
 * component; in both cases it then reports an analytics event. launchAppWhenReady polls
 * isPackageInstalled, brings this app's task to the front and, once the lifecycle is resumed,
 * starts the new app through AppLaunchUtil.launchApp. The lookups swallow errors and fall back to
 * empty, zero or false values.
 */
package app.util6

import app.analytics.AdReporter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleCoroutineScope
import com.meta.box.data.model.event.OutsideInstallingEvent
import com.meta.box.data.model.event.OutsideNoSpaceEvent
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logging.Logger2
import outside.OutsideFloatingManager
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.HashSet
import java.util.zip.ZipFile

object PackageUtil2 {

    /**
     * 读取 apk 中包含的 so 架构
     */
    @JvmStatic
    fun getNativeAbis(apkFile: File?): Set<String> {
        val abis = HashSet<String>()
        // A null or unreadable file makes ZipFile throw, which returns an empty set at once.
        val zipFile = runCatching {
            ZipFile(apkFile)
        }.getOrElse {
            return emptySet()
        }
        return try {
            // use closes the archive on every path. A failure while iterating drops any ABIs found
            // so far and yields an empty set.
            zipFile.use {
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    if (entry.isDirectory) {
                        if (entry.name == "" || entry.name == "armeabi-v7a" || entry.name == "armeabi") {
                            abis.add(entry.name)
                        }
                    } else {
                        if (entry.name.startsWith("")) {
                            abis.add("")
                        } else if (entry.name.startsWith("lib/armeabi-v7a/")) {
                            abis.add("armeabi-v7a")
                        } else if (entry.name.startsWith("lib/armeabi/")) {
                            abis.add("armeabi")
                        }
                    }
                }
                abis
            }
        } catch (e: Throwable) {
            emptySet()
        }
    }

    /**
     * 获取已安装应用的 versionCode，获取不到时返回 0
     */
    @JvmStatic
    fun getVersionCode(context: Context, packageName: String): Long {
        val packageManager = context.packageManager
        val packageInfo: PackageInfo? = try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: Throwable) {
            null
        }
        // longVersionCode exists only from API 28 (P); older releases expose only the int
        // versionCode, widened here.
        return if (packageInfo == null) {
            0L
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            packageInfo.versionCode.toLong()
        } else {
            packageInfo.longVersionCode
        }
    }

    /**
     * 获取app的首次安装以及最近一次更新时间
     */
    @JvmStatic
    fun getInstallTimes(context: Context): Pair<Long, Long> {
        return try {
            val packageManager = context.packageManager
            // Reads this app's own package, so the pair is (first install, last update) in epoch
            // milliseconds, or (0, 0) on failure.
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            Pair(packageInfo.firstInstallTime, packageInfo.lastUpdateTime)
        } catch (e: Throwable) {
            Pair(0L, 0L)
        }
    }

    @JvmStatic
    fun installApk(
        context: Context,
        apkFile: File,
        metaAppInfo: MetaAppInfoEntity?,
        resIdBean: ResIdBean?
    ): Boolean {
        // Only the file extension is checked, case-sensitively, so "app.APK" is rejected.
        if (apkFile.extension != "apk") {
            return false
        }
        if (metaAppInfo != null && PandoraToggle.isOpenOutsideDownloadFloating) {
            // With the toggle on, too little space posts OutsideNoSpaceEvent and returns false
            // before anything else happens, including the analytics report.
            val flag = OutsideFloatingManager.hasEnoughSpace(metaAppInfo.fileSize)
            if (!flag) {
                EventBus.getDefault().post(OutsideNoSpaceEvent(metaAppInfo, apkFile))
                return false
            }
        }
        if (metaAppInfo != null && PandoraToggle.isOpenOutsideDownloadFloating) {
            // On this path another component receives OutsideInstallingEvent, and this method does
            // not start the system installer.
            EventBus.getDefault().post(OutsideInstallingEvent(metaAppInfo, apkFile))
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            val apkUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".fileprovider",
                    apkFile
                )
            } else {
                Uri.fromFile(apkFile)
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content URI, and the new-task flag allows
            // starting from a non-Activity context.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        // The report is sent only when both app info and resource-id info are present, whichever
        // install path ran.
        if (metaAppInfo != null && resIdBean != null) {
            val params = HashMap<String, Any?>()
            params["pkgName"] = metaAppInfo.packageName
            params.putAll(ResIdUtils.buildReportParams(resIdBean, false))
            params["apk_size"] = metaAppInfo.fileSize
            params["internal_free_size"] = getDataAvailableBytes()
            params["install_need_free_size"] = OutsideFloatingManager.getInstallNeedFreeSize(metaAppInfo.fileSize)
            AdReporter.reportAdAnalyticSimple(
                EventCatalog.OUTSIDE_DOWNLOAD_INSTALL,
                params,
                metaAppInfo.packageName,
                resIdBean
            )
        }
        // true means the install was handed off, not that it finished.
        return true
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) {
            return false
        }
        return runCatching {
            // getApplicationInfo throws for an unknown package, and runCatching turns that into
            // null and so false.
            context.packageManager.getApplicationInfo(packageName, 0)
        }.getOrNull() != null
    }

    /**
     * 等待应用安装完成后，把本应用切回前台并拉起该应用
     */
    @JvmStatic
    fun launchAppWhenReady(
        scope: LifecycleCoroutineScope,
        context: Context,
        pkg: String,
        tag: String?
    ) {
        scope.launch {
            // 1 * 60 * 2 * 1000 is 120,000 ms. At 500 ms per poll the timeout ends the coroutine
            // after about 240 checks, long before 10,000, if the package never appears.
            withTimeout(1 * 60 * 2 * 1000) {
                for (i in 0 until 10000) {
                    delay(500)
                    if (isPackageInstalled(context, pkg)) {
                        tag?.let { tag ->
                            EventTracker.trackWithPairs(
                                EventCatalog.PACKAGE_INSTALLED,
                                Pair("", tag),
                                Pair("packagename", pkg)
                            )
                        }
                        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                        // Every task whose top activity belongs to this app is moved to the front,
                        // so the lifecycle can reach resumed for the block below.
                        manager?.getRunningTasks(100)?.forEach { task ->
                            if (task.topActivity?.packageName == context.packageName) {
                                manager.moveTaskToFront(task.id, 0)
                            }
                        }
                        // launchWhenResumed holds the block until the lifecycle is resumed. The
                        // launch uses the Context held in Koin's root scope and throws if Koin was
                        // never started.
                        scope.launchWhenResumed {
                            tag?.let { tag ->
                                EventTracker.trackWithPairs(
                                    EventCatalog.PACKAGE_INSTALLED_LAUNCH,
                                    Pair("", tag),
                                    Pair("packagename", pkg)
                                )
                            }
                            val koinApplication = KoinHolder.koinApplication
                                ?: error("KoinApplication has not been started")
                            AppLaunchUtil.launchApp(
                                koinApplication.koin.scopeRegistry.rootScope.get(Context::class) as Context,
                                pkg
                            )
                        }
                        Logger2.i("${i}")
                        // Leaves the polling loop after the first successful check, so the launch
                        // is scheduled only once.
                        return@withTimeout
                    } else {
                        Logger2.i("${i}")
                    }
                }
            }
        }

    }
}
