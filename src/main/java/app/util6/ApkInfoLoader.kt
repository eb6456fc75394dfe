/*
 * Reads package name, label, version, icon, file size and native ABIs from an APK file that need
 * not be installed, and returns them as an ApkInfo. The public package manager parser is tried
 * first. Only when it returns null does load() fall back to reflection on the hidden PackageParser
 * class and its fields. Both paths point the ApplicationInfo at the file before loading the label
 * and icon, and each returns null rather than a partial result when key data is missing.
 */
package app.util6

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.meta.box.data.model.ApkInfo
import java.io.File
import timber.log.Timber

class ApkInfoLoader(
    private val context: Context,
    private val apkFile: File,
) {

    fun load(): ApkInfo? {
        // 解析包信息
        val packageManager: PackageManager = context.getPackageManager()
        val packageArchiveInfo = packageManager.getPackageArchiveInfo(
            apkFile.absolutePath,
            PackageManager.GET_ACTIVITIES
        )
        // A null here means the platform parser could not read the file. The reflective block
        // returns from load() by itself, so the code after it only sees a non-null
        // packageArchiveInfo.
        if (packageArchiveInfo == null) {
            return runCatching {
                val clazz = Class.forName("android.content.pm.PackageParser")
                val parser: Any = clazz.newInstance()

                // Takes the first parsePackage overload that reflection lists, in an order the JVM
                // doesn't fix, and calls it with (File, 0). If no such method exists, pkg stays
                // null and so does the result.
                val parsePackageMethod = clazz.declaredMethods.firstOrNull {
                    it.name == "parsePackage"
                }
                val pkg = parsePackageMethod?.invoke(parser, apkFile, 0)

                pkg?.let { _pkg ->
                    val pkgParserCls = _pkg::class.java
                    val appInfoField = pkgParserCls.getDeclaredField("applicationInfo")
                    val appInfo = appInfoField[_pkg] as? ApplicationInfo

                    appInfo?.let { _appInfo ->
                        val veresionCodeField = pkgParserCls.getDeclaredField("mVersionCode")
                        val verCode = veresionCodeField.getInt(_pkg)

                        val veresionNameField = pkgParserCls.getDeclaredField("mVersionName")
                        val verName = veresionNameField[_pkg] as? String

                        // On the main path a missing version name becomes "", but here a null
                        // mVersionName makes the whole result null.
                        verName?.let {
                            // Pointing both source paths at the APK lets getApplicationLabel and
                            // loadIcon read resources from the uninstalled file.
                            _appInfo.sourceDir = apkFile.absolutePath
                            _appInfo.publicSourceDir = apkFile.absolutePath
                            val pkgName = _appInfo.packageName ?: ""
                            val appName = packageManager.getApplicationLabel(_appInfo).toString()
                            val appIcon = _appInfo.loadIcon(packageManager)
                            val fileSize = apkFile.length()

                            ApkInfo(
                                packageName = pkgName,
                                appName = appName,
                                versionName = verName,
                                versionCode = verCode.toLong(),
                                icon = appIcon,
                                fileSize = fileSize,
                                supportAbis = PackageUtil2.getNativeAbis(apkFile),
                                localPath = apkFile.absolutePath
                            )
                        }
                    }
                }
            }.onFailure {
                // Any reflection failure, such as a missing class, method or field or denied
                // access, is logged here and becomes a null result.
                Timber.e(it, "jdoe-developer getApkInfoByUnzipFile %s", apkFile)
            }.getOrNull()
        }

        // The return inside let leaves load() directly, so this expression yields null only when
        // applicationInfo is null.
        return packageArchiveInfo.applicationInfo?.let { appInfo ->
            appInfo.sourceDir = apkFile.absolutePath
            appInfo.publicSourceDir = apkFile.absolutePath
            val pkgName = appInfo.packageName ?: ""
            val appName = packageManager.getApplicationLabel(appInfo).toString()

            val verName = packageArchiveInfo.versionName ?: ""
            // From API 28, longVersionCode holds the full 64-bit code. Older releases expose only
            // the int versionCode, which is widened to match.
            val verCode = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageArchiveInfo.longVersionCode
            } else {
                packageArchiveInfo.versionCode.toLong()
            }
            val appIcon = appInfo.loadIcon(packageManager)
            val fileSize = apkFile.length()

            return ApkInfo(
                packageName = pkgName,
                appName = appName,
                versionName = verName,
                versionCode = verCode,
                icon = appIcon,
                fileSize = fileSize,
                supportAbis = PackageUtil2.getNativeAbis(apkFile),
                localPath = apkFile.absolutePath
            )
        }
    }
}
