package app.startup3

import app.download2.AppPaths
import app.kv.MetaKVStore
import app.storage2.FileLocator
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.binary.hash.HashUtil
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * Every getter reads again on each call, so paths and the account uuid follow the current account.
 */
class AdFileProvider : FileLocator {
    override fun getRootDir(): File = AppPaths.unzipDir
    override fun getTempDir(): File = AppPaths.ugcZipDir
    override fun getDownloadDir(): File = AppPaths.localUserDir()
    override fun getExtractDir(): File = AppPaths.zipDir
    override fun getFileName(): String = GlobalContext.get().get<MetaKVStore>().accountStore.uuid
    override fun getRelativePath(file: File): String = HashUtil.SHA1.get(file)
}
