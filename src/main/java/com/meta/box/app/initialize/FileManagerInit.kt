/*
 * Sets up a storage scanner over the app's install, native-library, OBB, internal data and
 * external data directories, registers file classifiers that group the scanned files by type, and
 * stores a repository built on that scanner in b.a. sendAnalytics reads the file info back from
 * b.a, logs it, and sends one tracking event. The event carries the app's totals, the phone's
 * storage figures and, for each type, the bytes used and that type's share of the app's total. The
 * six private types are used both when classifiers are registered and when results are looked up.
 * If initInternal has not run first, the report is built from all-zero figures.
 */
package com.meta.box.app.initialize

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Application
import android.content.Context
import android.os.Environment
import com.google.gson.internal.b
import com.tencent.mmkv.MMKV
import app.fileinfo.AppFileInfo
import app.fileinfo.AppFileInfoRepository
import app.fileinfo.AppStorageScanner
import app.fileinfo.BaseApkFileClassifier
import app.fileinfo.BuiltinFileType
import app.fileinfo.CacheFileClassifier
import app.fileinfo.DatabaseFileClassifier
import app.fileinfo.OtherFileClassifier
import app.fileinfo.SharedPrefsFileClassifier
import app.fileinfo.WebViewFileClassifier
import kotlinx.coroutines.delay
import logging.Logger2
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class FileManagerInit {
    /**
     * Each of these instances goes to a classifier and is later matched in getUsedBytes, so the
     * same objects must be used in both places.
     */
    private val virtualApkStat = BuiltinFileType("VirtualApk", "VA文件")
    private val mwStat = BuiltinFileType("MW", "MW文件")
    private val downloadStat = BuiltinFileType("Download", "下载文件")
    private val adStat = BuiltinFileType("AD", "广告文件")
    private val dynamicAssetStat = BuiltinFileType("DynamicAsset", "动态资源文件")
    private val mmkvStat = BuiltinFileType("MMKV", "MMKV文件")

    fun initInternal(application: Application) {
        Logger2.log("FileManager initInternal")
        val scanner = AppStorageScanner(application).also {
            it.enableScan = true
            it.scanDepth = 1
            it.addRootPath(application.applicationInfo.sourceDir)
            it.addRootPath(application.applicationInfo.publicSourceDir)
            it.addRootPath(application.applicationInfo.nativeLibraryDir)
            application.obbDir?.absolutePath?.let { path -> it.addRootPath(path) }
            it.addRootPath(it.dataDir.absolutePath)
            // Builds the path <external storage>/Android/data/<package> from the scanner's package
            // name.
            val externalDataPath = with(Environment.getExternalStorageDirectory()) {
                "$absolutePath${File.separator}Android${File.separator}data${File.separator}${it.packageName}"
            }
            // If externalCacheDir lies under the built path, that path is kept. Otherwise the
            // cache dir's parent is used. If there is no external cache dir, the built path is the
            // fallback.
            val externalDataTarget = application.externalCacheDir?.let {
                if (it.absolutePath.startsWith(externalDataPath)) {
                    externalDataPath
                } else {
                    it.parentFile?.absolutePath
                }
            } ?: externalDataPath
            it.addRootPath(externalDataTarget)
        }

        // Classifiers are added in this order, with OtherFileClassifier added last.
        scanner.classifies.apply {
            add(VirtualAppFileClassifier(application, scanner.dataDir, virtualApkStat))
            add(GameFilePathsClassifier(application.filesDir, scanner.dataDir, mwStat))
            add(DownloadFileClassifier(application.filesDir, downloadStat))
            add(
                AdFileClassifier(
                    scanner.dataDir,
                    application.filesDir,
                    application.getExternalFilesDir(null),
                    application.externalCacheDir,
                    adStat
                )
            )
            add(
                DynamicAssetFileClassifier(
                    dynamicAssetStat, hashSetOf(application.getDir("meta_assets_pack", Context.MODE_PRIVATE).absolutePath)
                )
            )
            // Empty lists are passed to the built-in classifiers, so no extra entries are given to
            // them.
            add(DatabaseFileClassifier(scanner.dataDir, emptyList()))
            add(SharedPrefsFileClassifier(scanner.dataDir, emptyList()))
            add(MmkvFileClassifier(mmkvStat, hashSetOf(MMKV.getRootDir())))
            add(WebViewFileClassifier(scanner.dataDir, emptyList()))
            add(CacheFileClassifier(scanner.cacheDir, scanner.externalCacheDir, emptyList()))
            add(
                BaseApkFileClassifier(
                    application.applicationInfo,
                    scanner.dataDir,
                    application.obbDir,
                    application.codeCacheDir,
                    emptyList()
                )
            )
            add(OtherFileClassifier())
        }

        // The repository is stored here, and sendAnalytics reads it back through b.a.
        b.a = AppFileInfoRepository(scanner)
    }

    private suspend fun sendAnalytics() {
        delay(2000)
        // Without a repository, a zeroed AppFileInfo is used so the event is still sent. Every
        // ratio then comes out as 0/0 = NaN and is reported as 0.0.
        val file = b.a?.fileInfo() ?: run {
            Logger2.d("FileManager not init")
            AppFileInfo("", "", 0, 0, 0, false, 0, 0, emptyList(), emptyList())
        }
        Logger2.tag("FileManager")
        Logger2.log(file.toReportString(landList = true, squezze = true))
        EventTracker.trackWithBuilder(EventCatalog.FILE_MANAGER_STAT) {
            this["app_used_s"] = file.appUsedSize
            this["app_file_s"] = file.fileSize
            // This is the app's share of total phone storage, as a percent rounded to two places.
            // For example, 500 / 2000 × 100 = 25.00. When both values are 0 the result is NaN,
            // which is reported as 0.0.
            this["app_file_p"] = (file.fileSize * 1.0 / file.phoneTotalSize * 100.0).let {
                if (it.isNaN()) {
                    0.0
                } else {
                    BigDecimal(it).setScale(2, RoundingMode.HALF_UP).toDouble()
                }
            }
            this["app_file_count"] = file.fileCount
            this["phone_total_s"] = file.phoneTotalSize
            this["phone_free_s"] = file.freeSize()
            this["phone_used_s"] = file.phoneUsedSize

            this["va_used_s"] = file.getUsedBytes(virtualApkStat)
            // One is taken from the number of sub-classifications of the VirtualApk type, and the
            // result is floored at zero. For example, 3 becomes 2, while 0 or a missing type
            // becomes 0.
            this["va_installed_count"] = ((file.classifies.find { it.type == virtualApkStat }?.subClassifies?.size
                ?: 0) - 1).coerceAtLeast(0)
            this["va_used_p"] = file.getUsedPercent(virtualApkStat)

            this["mw_used_s"] = file.getUsedBytes(mwStat)
            this["mw_used_p"] = file.getUsedPercent(mwStat)

            this["download_used_s"] = file.getUsedBytes(downloadStat)
            this["download_used_p"] = file.getUsedPercent(downloadStat)

            this["ad_used_s"] = file.getUsedBytes(adStat)
            this["ad_used_p"] = file.getUsedPercent(adStat)

            this["dynamic_asset_used_s"] = file.getUsedBytes(dynamicAssetStat)
            this["dynamic_asset_used_p"] = file.getUsedPercent(dynamicAssetStat)

            this["database_used_s"] = file.getUsedBytes(BuiltinFileType.DATABASE)
            this["database_used_p"] = file.getUsedPercent(BuiltinFileType.DATABASE)

            this["shared_prefs_used_s"] = file.getUsedBytes(BuiltinFileType.SHARED_PREFS)
            this["shared_prefs_used_p"] = file.getUsedPercent(BuiltinFileType.SHARED_PREFS)

            this["mmkv_used_s"] = file.getUsedBytes(mmkvStat)
            this["mmkv_used_p"] = file.getUsedPercent(mmkvStat)

            this["webview_used_s"] = file.getUsedBytes(BuiltinFileType.WEB_VIEW)
            this["webview_used_p"] = file.getUsedPercent(BuiltinFileType.WEB_VIEW)

            this["cache_used_s"] = file.getUsedBytes(BuiltinFileType.CACHE)
            this["cache_used_p"] = file.getUsedPercent(BuiltinFileType.CACHE)

            this["base_apk_used_s"] = file.getUsedBytes(BuiltinFileType.BASE_APK)
            this["base_apk_used_p"] = file.getUsedPercent(BuiltinFileType.BASE_APK)

            this["other_used_s"] = file.getUsedBytes(BuiltinFileType.OTHER)
            this["other_used_p"] = file.getUsedPercent(BuiltinFileType.OTHER)
        }
    }

    /**
     * Returns 0 when no classification of that type exists.
     */
    private fun AppFileInfo.getUsedBytes(type: BuiltinFileType) =
        this.classifies.find { it.type == type }?.fileSize ?: 0L

    /**
     * Divides the type's bytes by the app's total fileSize, multiplies by 100 and rounds HALF_UP
     * to two decimals. For example, 1/3 becomes 33.33 and 250/1000 becomes 25.0. A 0/0 result is
     * NaN, which is returned as 0.0.
     */
    private fun AppFileInfo.getUsedPercent(type: BuiltinFileType) =
        (this.getUsedBytes(type).toDouble() / this.fileSize).let {
            if (it.isNaN()) {
                0.0
            } else {
                BigDecimal(it * 100.0)
                    .setScale(2, RoundingMode.HALF_UP).toDouble()
            }
        }
}
