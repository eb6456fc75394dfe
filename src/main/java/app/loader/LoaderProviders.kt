package app.loader

import java.io.File

// The lazy values of HotfixLoader and HotfixHandler.

/** A module's folder under the plugins' root. */
class RootedFileProvider(private val loader: HotfixLoader) : () -> File {
    override fun invoke(): File = File(PluginHost.root, loader.moduleName)
}

/** The least free space for extracting a module (5 MiB unless the toggle says otherwise). */
class MinFreeSpaceSupplier : () -> Long {
    override fun invoke(): Long = runCatching {
        PluginHost.pandoraToggleGetter("control_mw_kernel_extract_require_minimal_free_space", "5242880").toLong()
    }.getOrDefault(5242880L)

    companion object {
        val instance = MinFreeSpaceSupplier()
    }
}

/** The module's unpacked copies. */
class JournalFactory(private val loader: HotfixLoader) : () -> PluginModule {
    override fun invoke(): PluginModule = PluginModule(loader.getPluginDir())
}

/** The lock file that serialises extraction of a module across processes. */
class CacheFileProvider(private val loader: HotfixLoader) : () -> File {
    override fun invoke(): File = File(loader.getPluginDir(), "c2r.l2k")
}

/** The module's update checker. */
class PluginFactory(private val loader: HotfixLoader) : () -> HotfixHandler {
    override fun invoke(): HotfixHandler =
        HotfixHandler(loader.moduleName, PluginHost.metaVersion, loader.getPluginDir(), VersionNameResolver(loader))
}

/** The module's context. */
class InnerStoreFactory(private val loader: HotfixLoader) : () -> HotfixLoader.PluginContext {
    override fun invoke(): HotfixLoader.PluginContext = loader.PluginContext()
}

/** The version of the module's loaded copy, sent as the hotfix key. */
class VersionNameResolver(private val loader: HotfixLoader) : () -> String {
    override fun invoke(): String = runCatching { KernelVersionResolver(loader.plugin) }.getOrDefault("unknown")
}

/** The downloaded update. */
class MarkerFileProvider(private val dir: File) : () -> File {
    override fun invoke(): File = File(dir, "mi-hotfix.v3.zip")
}

/** What is known of the downloaded update: its url, hash and ABI. */
class MarkerIndexFileProvider(private val dir: File) : () -> File {
    override fun invoke(): File = File(dir, "mi-hotfixInfo.v2_1")
}

/**
 * Deletes the module's copies that no process uses: a copy whose lock file can be taken and whose
 * APK is not the loaded one.
 */
class CleanupRunner(private val loader: HotfixLoader) : () -> Unit {
    override fun invoke() {
        val dir = loader.getPluginDir()
        syncOnFile(File(dir, "c2r.l2k")) {
            dir.listFiles()?.filter { it.isDirectory }?.forEach { copy ->
                runCatching {
                    java.io.RandomAccessFile(File(copy, "a4e.l2k"), "rw").use { raf ->
                        raf.channel.tryLock()?.use {
                            val other = PluginModule(dir)
                            other.loadPluginInfo(File(copy, "i2o"), true)
                            if (other.pluginApk?.hash != loader.plugin.pluginApk?.hash) {
                                copy.deleteRecursively()
                            }
                        }
                    }
                }
            }
        }
    }
}
