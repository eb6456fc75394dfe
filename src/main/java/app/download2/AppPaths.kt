/*
 * Holds the app's storage locations, resolved from the Koin-provided Application and key-value
 * store. Most paths hang off a base folder chosen by Android version, while the template folders
 * stay under internal filesDir. Eager vals are computed when the object is first touched, so
 * touching it before Koin starts makes its initialization fail. Folders are not created here
 * except by runtimeDir and bspatchDirLazy.
 */
package app.download2

import android.app.Application
import android.content.Context
import android.os.Build
import com.meta.box.function.metaverse.KoinHolder
import app.kv.MetaKVStore
import java.io.File

object AppPaths {

    /** 主应用 Context */
    val application: Application =
        KoinHolder.koinApplication?.koin?.get<Application>() ?: error("KoinApplication has not been started")

    /** 用于获取账户信息 */
    private val userServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // This is resolved only on first use, which happens when localUserDir is first called.
        KoinHolder.koinApplication?.koin?.get<MetaKVStore>()
            ?: error("KoinApplication has not been started")
    }

    /**
     * 文件存储基础目录
     *
     * Android 7.0(API 24) 及以上为 context.getFilesDir()/download 目录
     * 低于 Android 7.0 为 context.getExternalFilesDir()/download，获取不到时使用 context.getFilesDir()/download
     */
    private val baseDirLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Below API 24 the external download folder is preferred. If getExternalFilesDir returns
        // null, filesDir/download is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            legacyBaseDirLazy.value
        } else {
            downloadDirLazy.value
        }
    }

    /** Android 7.0 以下的文件存储基础目录 */
    val legacyBaseDirLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        application.getExternalFilesDir("download") ?: downloadDirLazy.value
    }

    /**
     * This lazy and the two above it must stay declared before the eager vals that call baseDir().
     * Object properties initialize in declaration order, so an earlier call would find them
     * uninitialized.
     */
    val downloadDirLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        File(application.filesDir, "download")
    }

    fun baseDir(): File = baseDirLazy.value

    /** Where the resource patch (UpdateAppInteractor) is kept. */
    fun runtimeDir(): File = File(baseDir(), "runtime").apply { mkdirs() }

    /** 更新 apk 文件 */
    val updateApkFile = File(baseDir(), "update${File.separator}new233.apk")

    /**
     * For version "1.2" this yields baseDir/tr_app_data/1.2.zip; neither the file nor its folder
     * is created.
     */
    fun getTrAppDataZip(version: String) = File(baseDir(), "tr_app_data/${version}.zip")

    /** 本地工程目录 */
    val localProjectDir = File(
        application.filesDir,
        "UE4Game${File.separator}MetaWorldMobile${File.separator}MetaWorldMobile${File.separator}Saved${File.separator}MetaWorld${File.separator}Projects${File.separator}local",
    )

    /** 本地游戏数据目录 */
    val localGameDataDir = File(
        application.filesDir,
        "UE4Game${File.separator}MetaWorldMobile${File.separator}MetaWorldMobile${File.separator}Saved${File.separator}MetaWorld${File.separator}Data",
    )

    /**
     * 当前账号的本地工程目录，以uuid为文件夹名
     */
    fun localUserDir(): File {
        // The delegate yields the key-value store itself, and the account uuid is read on every
        // call, so the folder follows the current account.
        val uuid by userServiceLazy
        return File(localProjectDir, uuid.accountStore.uuid)
    }

    /** 模板目录 */
    private val templateDir = File(File(downloadDirLazy.value, "editor"), "template")

    /**
     * 模板ZIP包目录
     */
    val zipDir = File(templateDir, "zip")

    /**
     * UGC模板ZIP包目录
     */
    val ugcZipDir = File(templateDir, "ugcZip")

    /**
     * 模板ZIP包解压后的存储目录
     */
    val unzipDir = File(templateDir, "unzip")

    /**
     * webDir and the family and emoji folders below fix baseDir() at object initialization,
     * whereas the template folders above use downloadDirLazy and stay internal on every version.
     */
    val webDir = File(baseDir(), "web")

    val bspatchDirLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Context.getDir creates the private folder if it is missing, outside the download base
        // folder.
        application.getDir("bspatch", Context.MODE_PRIVATE)
    }

    val splashDirLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        File(baseDir(), "splash")
    }

    val splashLandFileLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        File(splashDirLazy.value, "splash_land.png")
    }

    val splashPortraitFileLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        File(splashDirLazy.value, "splash_portrait.png")
    }

    val familyVoiceDir = File(baseDir(), "family_voice")

    val familyZipDirLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { File(familyVoiceDir, "zip") }

    val familyUnzipDir = File(familyVoiceDir, "unzip")

    val emojiDir = File(baseDir(), "emoji")

    val filesDir: File = application.filesDir

    val roleScreenshotsCacheDir = File(application.cacheDir, "role_screenshots_cache")

}
