/*
 * Installs a downloaded update bundle into local storage. extractZip unpacks an archive so that
 * every entry lands under a JavaScript folder inside the target directory. saveVersion patches any
 * plugin file named main.obb.png with the size and SHA-1 of the downloaded GP file. It then checks
 * the unpacked directory against the version data, writes that data as JSON, and calls
 * writeUpdateVersion to record whether the current or update slot is active. Failures in
 * saveVersion delete the unpacked directory and are returned as a false result with a message
 * instead of an exception.
 */
package app.mw

import app.data.api.MetaApiService
import app.lifecycle5.MetaVerseLoader
import app.util6.FileSizeCalculator
import com.meta.box.ui.developer.mw.FileVersion
import com.meta.box.ui.developer.mw.MWVersion
import com.meta.box.util.GsonUtil
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile
import org.koin.core.context.GlobalContext
import timber.log.Timber

object MWUpdateUtil {

    /**
     * Resolved from the Koin global container on first access, so Koin must already be started
     * when this is first read.
     */
    val serviceLazy by lazy {
        GlobalContext.get().get<MetaApiService>()
    }

    @Throws(IOException::class)
    fun extractZip(zipFile: File, outputDir: File) {
        // Canonical form resolves symbolic links and .. segments, so the containment check below
        // compares real locations.
        val outputPath = outputDir.canonicalFile.toPath()
        ZipFile(zipFile).use { zip ->
            val entries = zip.entries()
            while (entries.hasMoreElements()) {
                val entryOrg = entries.nextElement()
                val entryName = entryOrg.name
                // 兼容升级打的 zip 是否包含 JavaScript 目录
                val realEntryName = if (entryName.contains("JavaScript"))
                    entryOrg.name else "JavaScript/" + entryOrg.name
                // Names that contain JavaScript anywhere are kept and all others are prefixed:
                // lib/a.js becomes outputDir/JavaScript/lib/a.js, while JavaScript/a.js stays
                // outputDir/JavaScript/a.js.
                val entryDestination = File(outputDir, realEntryName)
                // Rejects entries such as ../x that would resolve outside outputDir; the exception
                // stops extraction and leaves files already written in place.
                if (!entryDestination.canonicalFile.toPath().startsWith(outputPath)) {
                    throw IOException("Entry is outside of the target dir: $entryName")
                }
                if (entryOrg.isDirectory) {
                    entryDestination.mkdirs()
                } else {
                    // Parent directories are created here because an archive need not list a
                    // directory entry before the files inside it.
                    entryDestination.parentFile?.mkdirs()
                    // Each entry is read fully into memory before it is written, so the largest
                    // entry must fit in the heap; an existing file at the destination is
                    // overwritten.
                    BufferedInputStream(zip.getInputStream(entryOrg)).use { input ->
                        BufferedOutputStream(FileOutputStream(entryDestination)).use { output ->
                            output.write(input.readBytes())
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理下载后的GP包,添加下载文件的参数信息
     * @return Pair-> first:是否成功, second: 错误信息或版本信息
     */
    fun saveVersion(
        mwVersion: MWVersion,
        id: Int,
        gpFile: File,
        unzipDir: File,
        rootDir: File
    ): Pair<Boolean, String> {


        // Plugins without a file named exactly main.obb.png are left unchanged; patching runs
        // first so that check and the JSON written below both see the patched values.
        mwVersion.plugins.forEach { pluginVersion ->
            val files = pluginVersion.files as MutableList<FileVersion>
            val index =
                files.indexOfFirst { FileVersion -> FileVersion.name == "main.obb.png" }
            if (index >= 0) {
                callDevelopCustomGPFile(files, index, gpFile)
            }
        }

        // 校验bundle文件
        if (!mwVersion.check(unzipDir)) {
            // A failed check removes the whole unpacked directory so no unverified bundle stays on
            // disk.
            unzipDir.deleteRecursively()
            return Pair(false, "文件版本信息校验失败")
        }

        // errorMsg is advanced after each step, so a failure message names the step that threw:
        // first the JSON write, then writeUpdateVersion.
        var errorMsg = "写版本文件错误"
        return runCatching {
            // 写入版本信息
            val versionFile = File(unzipDir, "version")
            val json = GsonUtil.gson.toJson(mwVersion)
            versionFile.writeText(json)
            errorMsg = "写指定版本文件错误"
            writeUpdateVersion(id, rootDir, mwVersion)
            errorMsg = ""
            // On success the second value is the version string, not a message.
            Pair(true, mwVersion.version)
        }.getOrElse { e ->
            unzipDir.deleteRecursively()
            // Example: if writeUpdateVersion throws, the result is false with 写指定版本文件错误 followed
            // by the exception text.
            Pair(false, "$errorMsg：$e")
        }
    }

    private fun callDevelopCustomGPFile(
        files: MutableList<FileVersion>,
        index: Int,
        gpFile: File
    ) {
        // 用自定义GP包的信息修改 MWVersion 属性
        val version = files[index]
        // Both sizes take the same length of gpFile and the hash takes its SHA-1, replacing
        // whatever the downloaded version data held.
        version.compressedSize = FileSizeCalculator.getFileLength(gpFile)
        version.uncompressedSize = FileSizeCalculator.getFileLength(gpFile)
        version.hash = HashUtil.SHA1[gpFile]
        Timber.tag("Wn_MWJsHelper").i("MWVersion 修改成功 name:${version.name}, compressedSize:${version.compressedSize}, uncompressedSize:${version.uncompressedSize}, hash:${version.hash}")
        files[index] = version
    }

    /**
     * 写当前使用版本文件
     */
    fun writeUpdateVersion(id: Int, rootDir: File, data: MWVersion) {
        // 如果在更新包里面是最新版，就取更新包，否则旧的
        var version = "current"
        // update.1.version holds the name of a directory under rootDir; its text is used as that
        // path segment unchanged.
        val updateVersion = File(rootDir, "update.1.version")
        if (updateVersion.exists()) {
            val updateDir = File(rootDir, updateVersion.readText())
            val updateVersionFile = File(updateDir, "version")
            if (updateVersionFile.exists()) {
                val text = updateVersionFile.readText()
                val localVer: MWVersion = GsonUtil.gson.fromJson(text, MWVersion::class.java)
                // "update" is chosen only when the update directory's version equals
                // MetaVerseLoader.id. A missing file or a different version keeps "current".
                if (localVer.version == MetaVerseLoader.id) {
                    version = "update"
                }
            }
        }
        Timber.tag("Wn_MWJsHelper").i("writeUpdateVersion : $version")
        // Example: an id of 0 or below writes current.version or update.version; an id of 3 writes
        // current.3.version or update.3.version.
        val myVersion = if (id <= 0) {
            File(rootDir, "$version.version")
        } else {
            File(rootDir, "$version.$id.version")
        }
        // Only data.ms is stored, in its toString form, and the file is overwritten on every call.
        myVersion.writeText(data.ms.toString())
    }
}
