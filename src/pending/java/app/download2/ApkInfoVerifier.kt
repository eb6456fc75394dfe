/*
 * Checks that a downloaded apk can be parsed by the package manager and, if it cannot, throws an
 * exception that carries hash details for diagnosis.
 */
package app.download2

import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.File
import app.delegate.AppRuntime
import util.Md5Util

class ApkInfoVerifier(
    private val downloader:EmulatorGameDownloader,
    private val entity: MetaAppInfoEntity) : (File, Boolean) -> Unit {
    override fun invoke(apkFile: File, isFullLib: Boolean) {
        // A parseable archive needs no report; otherwise fail with hash diagnostics
        val parseError = Result.runCatching {
            // A null result is turned into an exception, so both a null result and a thrown parse
            // error reach the diagnostic path.
            downloader.context.packageManager.getPackageArchiveInfo(apkFile.absolutePath, 0)
                ?: throw IllegalArgumentException("Package info is null.")
        }.exceptionOrNull() ?: return
        // Only the local MD5 is lowercased; the expected tag and both central-directory hashes are
        // reported as they come.
        val localMd5 = Md5Util.getFileMd5(apkFile)?.lowercase()
        val expectMd5 = entity.downloadResTag
        val localFileCentralDirectorySha1 = AppRuntime.getAppManager().getCentralDirHash(apkFile)
        val remoteFileCentralDirectorySha1 = entity.remoteCentralDirectorySHA1
        // The original parse error is kept as the cause of the thrown exception.
        throw Exception(
            "Failed to parse package info. pkg:${entity.packageName} isFullLib:$isFullLib localFileMd5:$localMd5 expectMd5:$expectMd5 localFileCentralDirectorySha1:$localFileCentralDirectorySha1 expectCentralDirectorySha1:$remoteFileCentralDirectorySha1",
            parseError
        )
    }
}
