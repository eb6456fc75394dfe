package app.startup3

import app.download2.AppPaths
import app.kv.MetaKVStore
import app.storage2.FileLocator
import com.meta.android.bobtail.util.HashUtil
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * Every property is a getter, so paths and the account userKey are read again on each access.
 */
class AdFileProvider : FileLocator {
    override val rootDir: File get() = AppPaths.unzipDir
    override val tempDir: File get() = AppPaths.ugcZipDir
    override val downloadDir: File get() = AppPaths.localUserDir()
    override val extractDir: File get() = AppPaths.zipDir
    override val fileName: String get() = GlobalContext.get().get<MetaKVStore>().accountStore.userKey()
    override fun getRelativePath(file: File): String = HashUtil.SHA1.get(file)
}
