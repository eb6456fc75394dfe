/*
 * Replaces the JavaScript inside the installed main.obb.png with the content of a Uri. The Uri is
 * copied to JavaScript.zip in the core directory and uploaded, and VersionMatcher then finds the
 * matching version directory. The archive is unpacked there and the new scripts are overlaid on
 * MetaWorldMobile/Content. That tree is zipped back over main.obb.png, the temporary files are
 * deleted, and saveVersion is called.
 */
package app.mw

import android.content.Context
import android.net.Uri
import app.data.api.MetaApiService
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashUtil
import files.FileCopyUtils
import app.util6.FileSizeCalculator
import app.util6.ZipEntryWriter
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream

class HostJsCopyTask(
    private val scope: CoroutineScope,
    private val context: Context,
    private val uri: Uri
) {
    /**
     * On success the pair returned by MWUpdateUtil.saveVersion is the result, and any throwable
     * becomes (false, exception text).
     */
    suspend fun hostFixJs(): Pair<Boolean, String> {
        return try {
            val coreDir = File(context.applicationInfo.dataDir, "meta.verse.core")
            val jsZip = File(coreDir, "JavaScript.zip")
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(jsZip).use { output ->
                    input.copyTo(output, DEFAULT_BUFFER_SIZE)
                }
            }
            if (!jsZip.exists() || jsZip.length() <= 0) {
                return Pair(false, "js资源文件拷贝失败")
            }

            val service = MWUpdateUtil.serviceLazy as MetaApiService
            val uploadResult = service.uploadFile(jsZip.path)
            // a non-empty result is an error message
            if (!uploadResult.isNullOrEmpty()) {
                FileCopyUtils.deleteFile(jsZip)
                return Pair(false, uploadResult)
            }

            // update.1.version is tried first, and current.1.version is used only when the first
            // gives null (missing file, missing version file, or id mismatch).
            val versionPair = VersionMatcher(coreDir).let {
                it(File(coreDir, "update.1.version"))
                    ?: it(File(coreDir, "current.1.version"))
            }
            if (versionPair == null) {
                return Pair(false, "获取版本信息失败")
            }
            val version = versionPair.first
            val tag = versionPair.second!!
            val coreV = File(coreDir, "${version.ms}")
            if (!coreV.exists()) {
                coreV.mkdirs()
            }
            val zipFile = File(coreV, "main.obb.png")
            Logger2.tag("Wn_MWJsHelper").info("origin main.obb.png size = ${FileSizeCalculator.getFileLength(zipFile)}, HASH = ${HashUtil.SHA1.get(zipFile)}")

            // Unpacking exposes the MetaWorldMobile tree so it can be changed and zipped again.
            val outFiles = ZipEntryWriter.unzipTo(zipFile, coreV)
            Logger2.tag("Wn_MWJsHelper").info("unzip main.obb.png --- > ${outFiles.size}")

            // The leading "/" still resolves under coreV with File(parent, child), and a missing
            // JavaScript directory means the archive lacks the expected layout.
            val jsDir = File(coreV, "/MetaWorldMobile/Content/JavaScript")
            if (!jsDir.exists()) {
                Logger2.tag("Wn_MWJsHelper").debug("$jsDir Js 不存在")
                return Pair(false, "获取Main.obb.png js脚本信息失败")
            }
            // Files from the uploaded zip are written over the existing Content tree.
            MWUpdateUtil.extractZip(jsZip, File(coreV, "/MetaWorldMobile/Content"))
            Logger2.tag("Wn_MWJsHelper").info("unzip JavaScript")
            val willZipDir = File(coreV, "/MetaWorldMobile")
            // main.obb.png is overwritten in place, which is possible because its contents were
            // already extracted above.
            val success =
                ZipOutputStream(FileOutputStream(zipFile)).use { ZipEntryWriter.writeEntry(willZipDir,"" , it, true, null) }
            Logger2.tag("Wn_MWJsHelper").info("压缩后 main.obb.png size = ${FileSizeCalculator.getFileLength(zipFile)}, HASH = ${HashUtil.SHA1.get(zipFile)}")
            Logger2.tag("Wn_MWJsHelper").debug("替换js脚本 $success")
            if (!success) {
                // A failed write leaves a partial archive, which is deleted.
                FileCopyUtils.deleteFile(zipFile)
                return Pair(false, "替换js脚本 失败")
            }
            // The extracted tree and uploaded zip go away before the version is saved.
            FileCopyUtils.deleteFile(willZipDir)
            FileCopyUtils.deleteFile(jsZip)
            MWUpdateUtil.saveVersion(version, tag, zipFile, coreV, coreDir)
        } catch (e: Throwable) {
            Pair(false, "$e")
        }
    }
}
