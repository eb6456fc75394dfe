/*
 * Installs an engine package from a content Uri. The Uri is copied to cache/mw/engine.apk, and
 * LocalVersionReader builds a fresh version from the core directory's current pointer file. Only
 * the armeabi-v7a libraries and main.obb.png are extracted into a directory named by that
 * version's ms. The extracted files are then checked, and the version JSON and update pointer are
 * written. The result pair is (true, version string) on success, or (false, message) on failure,
 * and the version directory is deleted after a failed extract, check or write.
 */
package app.mw

import android.content.Context
import android.net.Uri
import com.meta.box.util.GsonUtil
import app.util4.CommonUtils
import files.FileCopyUtils
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

class EngineCopyTask(
    private val scope: CoroutineScope,
    private val context: Context,
    private val uri: Uri
) {

    /**
     * Any throwable not caught by an inner handler reaches the outer catch and becomes (false,
     * exception text); scope is not used here.
     */
    suspend fun copyApkAndUnZipEngine(): Pair<Boolean, String> {
        try {
            val mwDir = File(context.cacheDir, "mw")
            val apkFile = File(mwDir, "engine.apk")
            if (!apkFile.parentFile.exists()) {
                apkFile.parentFile.mkdirs()
            }
            // An old file is removed first so that, if nothing gets copied, the size check below
            // fails instead of passing on a leftover file.
            if (apkFile.exists()) {
                apkFile.delete()
            }
            // A null stream skips the copy, which leaves the file missing and the check below
            // returns the copy failure.
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(apkFile).use { output ->
                    input.copyTo(output, DEFAULT_BUFFER_SIZE)
                }
            }
            if (!apkFile.exists() || apkFile.length() <= 0) {
                return Pair(false, "文件拷贝失败")
            }

            val coreDir = File(context.applicationInfo.dataDir, "meta.verse.core")
            val versionReaderT = LocalVersionReader(coreDir)
            val currentVersionFile = File(coreDir, "current.1.version")
            // current.1.version takes priority, and current.version is read only when it is
            // absent.
            val versionPair = if (currentVersionFile.exists()) {
                versionReaderT(currentVersionFile)
            } else {
                versionReaderT(File(coreDir, "current.version"))
            }

            if (versionPair == null) {
                return Pair(false, "获取版本信息失败")
            }
            val version = versionPair.first
            // A null tag makes !! throw, which the outer catch turns into (false, exception text).
            val tag = versionPair.second!!
            // ms is the timestamp set by LocalVersionReader, so each install gets a new directory.
            val coreV = File(coreDir, "${version.ms}")
            if (!coreV.exists()) {
                coreV.mkdirs()
            }
            val unzipReuslt = try {
                ZipFile(apkFile).use { zip ->
                    val entries = zip.entries()
                    while (entries.hasMoreElements()) {
                        val entry = entries.nextElement()
                        val name = entry.name
                        // The first path segment is dropped, so "lib/armeabi-v7a/a.so" becomes
                        // "armeabi-v7a/a.so"; a name without "/" has indexOf -1 and is kept whole.
                        val outName = name.substring(name.indexOf("/") + 1)
                        // Entries whose resolved path leaves coreV, such as "../x", are skipped.
                        if (!isInside(coreV, outName)) {
                            continue
                        }
                        // The two tests are independent, so an entry matching both is extracted
                        // twice.
                        if (name.startsWith("lib/armeabi-v7a/")) {
                            val inputStream = zip.getInputStream(entry)
                            inputStream.use {
                                MwPackageUtil.extractEntry(outName, it, coreV, version)
                            }
                        }
                        if (name.endsWith("main.obb.png")) {
                            val inputStream = zip.getInputStream(entry)
                            inputStream.use {
                                MwPackageUtil.extractEntry(outName, it, coreV, version)
                            }
                        }
                    }
                }
                Pair(true, "")
            } catch (e: Throwable) {
                Pair(false, "文件解压失败")
            }
            // A failed extract deletes the partly filled version directory before returning.
            if (!unzipReuslt.first) {
                FileCopyUtils.deleteFile(coreV)
                return unzipReuslt
            }

            if (!version.check(coreV)){
                FileCopyUtils.deleteFile(coreV)
                return Pair(false, "文件版本信息校验失败")
            }

            // result names the step in progress and is moved forward after the version file is
            // written, so the catch message tells which write failed.
            var result = "写版本文件错误"
            try {
                val versionFile = File(coreV, "version")
                val versionJson = GsonUtil.gson.toJson(version)
                CommonUtils.writeText(versionFile, versionJson)
                result = "写指定版本文件错误"

                MWUpdateUtil.writeUpdateVersion(tag,coreDir,version)
                return Pair(true, version.version.toString())
            } catch (e: Throwable) {
                FileCopyUtils.deleteFile(coreV)
                return Pair(false, "$result：$e")
            }
        } catch (e: Throwable) {
            return Pair(false, "$e")
        }
    }

    /**
     * Canonical paths resolve ".." and links, and the trailing separator stops a sibling like
     * /a/1234 matching base /a/123.
     */
    private fun isInside(base: File, name: String): Boolean {
        val basePath = base.canonicalPath + File.separator
        return File(base, name).canonicalPath.startsWith(basePath)
    }
}
