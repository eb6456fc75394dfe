package app.assetpack.loader

import app.retry.RetryLimitError
import app.retry.LoadFailure
import logging.Logger2

import android.os.Handler
import android.os.Looper
import app.reflect.FileHasher
import app.assetpack2.AssetPackLoader2
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlinx.coroutines.launch

/**
 * SO库解压安装状态
 *
 * 执行步骤：
 * 1. 尝试从 assets 加载已安装的资源包
 * 2. 如果未安装，从 APK 文件解压 ZIP 数据
 * 3. 校验解压后文件的哈希
 * 4. 失败时延迟 1 秒重试，超过 5 次后退出
 *
 * 失败场景：
 * - 解压目标目录操作失败
 * - ZIP 文件解压失败
 * - 文件哈希校验失败
 * - 重试次数超过限制
 *
 * @param loader 资源包加载器实例
 */
internal class SoInstallLoadState(
    loader: AssetPackLoader2
) : LoadState(loader) {

    /** 当前解压尝试次数 */
    var retryCount = 0

    /** 主线程 Handler，延迟初始化，用于延迟重试 */
    val handler: Lazy<Handler> = lazy {
        // Lazy, so the Handler is created only when a retry is first scheduled. It posts to the
        // main looper, while each unzip itself runs in loader.scope.
        SoInstallHandler(this, loader, Looper.getMainLooper())
    }

    /**
     * 需要下载
     */
    override fun needsDownload(): Boolean = true

    /**
     * 执行 SO 库安装/解压
     *
     * 流程：
     * 1. 先尝试从 assets 加载已安装的资源包
     * 2. 如果未找到，在协程中从 APK 解压 ZIP
     * 3. 解压成功：调用 exitLoad(null) 退出
     * 4. 解压失败：
     *    - 尝试次数 <= 5：延迟 1 秒后重试
     *    - 尝试次数 > 5：生成失败信息并退出
     *
     * @return true（已从 assets 加载），false（开启异步解压）
     */
    override fun execute(): Boolean {
        // 尝试从 assets 加载已安装的资源包
        if (loader.loadFromAssets(null)) {
            Logger2.log("AssetPack so install completed")
            markComplete(this)
            return true
        }

        Logger2.log("AssetPack so install unzip")
        loader.scope.launch {
            val result = runCatching {
                // The count goes up before unzip runs, so it counts every attempt. With the "> 5"
                // check, a pack that keeps failing is unzipped six times before exitLoad reports a
                // failure.
                retryCount++
                unzip()
            }
            val exception = result.exceptionOrNull()
            // getOrThrow is reached only when there is no exception, so it never throws here.
            // Success needs unzip to return true.
            val success = exception == null && (result.getOrThrow())
            if (success) {
                onExitLoad(null)
            } else {
                if (retryCount > 5) {
                    // A thrown exception is reported with its class name and message. A plain
                    // false from unzip, such as a hash mismatch or a directory failure, is
                    // reported as a retry-limit error.
                    val failInfo = exception?.run {
                        val message = message ?: "null"
                        LoadFailure(
                            errorPoint = "SoInstallError",
                            errorMsg = "${javaClass.simpleName}--$message"
                        )
                    } ?: run {
                        RetryLimitError(maxRetries = 5, operation = "SoInstall")
                    }
                    onExitLoad(failInfo)
                } else {
                    // Pending messages are cleared first so at most one delayed retry is ever
                    // queued.
                    handler.value.removeCallbacksAndMessages(null)
                    handler.value.sendEmptyMessageDelayed(1, 1000L)
                }
            }
        }
        // false means the result comes later through exitLoad.
        return false
    }

    /**
     * 返回状态名称，用于日志和调试
     */
    override fun getStateName(): String = "SoInstallLoadState"

    /**
     * 返回下一个状态
     *
     * @return AssetCompleteHolder（完成状态容器）
     */
    override fun nextState(): LoadState = CompleteLoadState(loader)

    /**
     * Unzips the asset pack from APK to internal storage.
     *
     * Performs the following steps:
     * 1. Delete the existing asset pack directory if present
     * 2. Create the asset pack directory
     * 3. Extract all entries from ZIP file, skipping names containing "../"
     * 4. Handle directories and files separately
     * 5. Validate the hash of each extracted file
     *
     * @return true if extraction and validation successful, false otherwise
     */
    fun unzip(): Boolean {
        val assetPackDir = loader.getAssetPackDir()
        if (assetPackDir.exists()) {
            // The directory is wiped so files left by an earlier partial attempt are never mixed
            // with the new extraction.
            assetPackDir.deleteRecursively()
        }
        ensureDirectory(assetPackDir)
        ZipFile(loader.apkFile).use { zipFile: ZipFile ->
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val zipEntry = entries.nextElement()
                val entryName = zipEntry.name
                Logger2.log("AssetPack unzip entryName %s", entryName)
                // Entries whose names contain "../" are skipped rather than failing the unzip, so
                // File(outputDir, name) never points above assetPackDir.
                if (entryName.startsWith("../") || entryName.contains("../")) {
                    Logger2.warn("AssetPack unzip entryName: $entryName is dangerous!")
                    continue
                }

                // The first failing entry ends the unzip with false. Files already written stay
                // until the next attempt wipes the directory.
                if (!extractEntry(zipFile, zipEntry, assetPackDir, entryName)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Extracts a single entry from the ZIP file.
     *
     * Handles both directories and files:
     * - Creates directories as needed
     * - Writes file content to target location
     * - Validates the file hash against the matching configured hash
     * - Fails for files without a matching configured hash
     *
     * @param zipFile The ZIP file being extracted
     * @param zipEntry The entry to extract
     * @param outputDir The output directory
     * @param entryName The name of the entry
     * @return true if extraction successful, false otherwise
     */
    private fun extractEntry(zipFile: ZipFile, zipEntry: ZipEntry, outputDir: File, entryName: String): Boolean {
        val outFile = File(outputDir, entryName)

        if (zipEntry.isDirectory) {
            return ensureDirectory(outFile)
        }

        // An existing path must be a regular file. Otherwise the parent directory is created and
        // an empty file is made. An IOException there counts as failure instead of propagating.
        val parentDirCreated = if (outFile.exists()) {
            outFile.isFile
        } else {
            ensureDirectory(outFile.parentFile) && run {
                try {
                    outFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            }
        }

        if (!parentDirCreated) {
            return false
        }

        // The whole entry is read into memory at once, so memory use grows with the largest entry.
        BufferedInputStream(zipFile.getInputStream(zipEntry)).use { inputStream ->

            BufferedOutputStream(FileOutputStream(outFile)).use { outputStream ->
                val bytes = inputStream.readBytes()
                outputStream.write(bytes)
            }
        }

        // Names match by substring in either direction, and the first match wins. fileHashes is
        // indexed in step with fileNames. Every file entry needs a matching name, or the unzip
        // fails.
        val hashIndex = loader.config.fileNames.indexOfFirst {
            it.contains(entryName) || entryName.contains(it)
        }
        if (hashIndex < 0) {
            return false
        }
        val hash = FileHasher.computeHash(outFile)
        // The comparison ignores case, so hash strings that differ only in letter case still
        // match.
        return hash.equals(loader.config.fileHashes[hashIndex], ignoreCase = true)
    }


    companion object {
        /**
         * Ensures a directory exists and is ready for use.
         *
         * @param directory The directory to ensure
         * @return true if the directory exists or was created, false otherwise
         */
        fun ensureDirectory(directory: File?): Boolean {
            // Returns false for null, for example a file with no parent. It also returns false for
            // an existing non-directory, which is left in place.
            return directory != null && if (directory.exists()) {
                directory.isDirectory
            } else {
                directory.mkdirs()
            }
        }
    }
}
