/*
 * Loads a plugin module from a directory under the plugin root, choosing between the copy already
 * installed, a downloaded hotfix archive and a copy extracted from the host's assets, and sends
 * start and complete events around the attempt. loadHotfix does its checks, copying and locking
 * inside syncOnFile on the state file, the same file the later cleanup synchronizes on. Only the
 * host process installs: it copies the chosen source, extracts armeabi-v7a native libraries,
 * registers the files and saves. Other processes only load what is installed and keep a shared
 * file lock for their lifetime. The host then schedules a delayed cleanup of sibling directories
 * and a hotfix request.
 */
package hotfix

import app.events.PandoraCore
import com.meta.box.function.pandora.PandoraToggle
import android.text.TextUtils
import com.meta.p4n.tags.enums.initialize.ProcessType
import com.meta.pandora.data.entity.Event
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileLock
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import kotlin.random.Random
import org.json.JSONObject
import hotfix2.HotfixEvents
import hotfix2.asParams
import hotfix2.reportCommonParams
import app.loader.PluginModule
import app.loader.StorageInfo
import app.loader.asyncLater
import app.loader.cacheFor
import app.loader.copyDirectory
import app.loader.copyFile
import app.loader.execAsync
import app.loader.syncOnFile
import app.loader.readLibVersion
import app.loader.readZipComment
import app.loader.sha1File
import app.loader.writeStream

public class HotfixManager {
    @JvmField
    public val moduleDirLazy = lazy { File(PluginGlobals._root, "a01.x4i.p2h.api") }
    @JvmField
    public val stateFileLazy = lazy { File(moduleDir, "c2r.l2k") }
    @JvmField
    public val loaderLazy = lazy { PluginModule(moduleDir) }
    @JvmField
    public val minFreeSpaceLazy = lazy {
        PandoraToggle.getValue(
            "control_mw_kernel_extract_require_minimal_free_space",
            5242880L,
        )
    }
    @JvmField
    public val hotfixLoaderLazy = lazy {
        HotfixLoader(
            PluginGlobals.hostTag,
            moduleDir,
            { loader.pluginApk?.file?.readLibVersion() ?: "unknown" },
        )
    }
    @JvmField
    public val hostStoreLazy = lazy { MWMWPluginInfoInAsset(file = File(moduleDir, "a01.x4i.p2h.api-p.host")) }

    /**
     * Returns true only when both loadCurrent and loadDex succeed; every exception, including the
     * two thrown here, is logged and becomes false, so callers never receive an exception from
     * this method.
     */
    public fun preCheckLoad(includeHotfix: Boolean): Boolean {
        return runCatching {
            if (!loader.loadCurrent(includeHotfix)) {
                throw kotlin.Exception("load failed:${loader.c2rFile}")
            }
            if (!loader.loadDex()) {
                throw kotlin.Exception("load dex failed:${loader.pluginApk}")
            }
        }.onFailure { logger.error(it, "preCheckLoad failed") }.isSuccess
    }

    public val loader: PluginModule
        get() = loaderLazy.value
    public val moduleDir: File
        get() = moduleDirLazy.value
    public val hostStore: MWMWPluginInfoInAsset
        get() = hostStoreLazy.value

    /**
     * Canonical paths resolve ".." segments and symlinks before the prefix test, and appending the
     * separator stops "/m/lib" from matching "/m/libx"; the base itself also counts as inside.
     */
    private fun isWithin(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    /**
     * Flags are set inside the locked block and read in the also block, so the completion event
     * reflects how far loading got even when it throws.
     */
    public class LoadState {
        @JvmField
        public var succeeded = false
        @JvmField
        public var firstLoad = false
    }

    public fun loadHotfix() {
        withProcessInfo(HotfixEvents.MODULE_LOAD_START)
            .putParam("a01.x4i.p2h.api", "module")
            .send()

        val start = System.currentTimeMillis()
        val loadState = LoadState()

        runCatching {
            syncOnFile(stateFileLazy.value) {
                if (PluginGlobals.getProcessType() == ProcessType.H) {
                    logger.info("load in host process")
                    // check storage
                    val startSpace = StorageInfo.availableSpace()
                    // A result of -1 is treated as unknown space, not as insufficient; for example
                    // 3000000 against the default 5242880 counts as insufficient, and preCheckLoad
                    // then runs with includeHotfix false.
                    val isDiskSpaceInsufficient = startSpace != -1L && startSpace < minFreeSpaceLazy.value
                    val isLocalPluginAvailable2 = preCheckLoad(includeHotfix = !isDiskSpaceInsufficient)
                    // One random value is sent with both disk-space events so they can be matched.
                    val seq = Random.nextLong()
                    if (isDiskSpaceInsufficient) {
                        // True when a fresh module fails to load its snapshot or verify its host
                        // file, including a null hostFile through the !! operator.
                        val isHostApkChanged = runCatching { PluginModule(moduleDir).also { it.loadSnapshot(); it.hostFile!!.verify() } }.isFailure
                        HotfixEvents.DISK_SPACE_INSUFFICIENT
                            .asParams()
                            .putParam("a01.x4i.p2h.api", "module")
                            .putParam(startSpace, "free_disk_space")
                            .putParam(isLocalPluginAvailable2, "is_local_plugin_available")
                            .putParam(isHostApkChanged, "is_host_apk_changed")
                            .putParam(seq, "seq")
                            .reportCommonParams()
                    }
                    // The labelled run lets the up-to-date path leave with return@load and still
                    // reach succeeded = true.
                    run load@{
                        // check load
                        if (isLocalPluginAvailable2) {
                            // Any failure reading the archive's JSON comment gives 0, so an
                            // installed plugin then counts as current; for example installed 100
                            // against archive 120 reinstalls, but a missing archive keeps 100.
                            val zipTimestamp = runCatching { JSONObject(hotfixLoaderLazy.value.getZipFile().readZipComment()).getLong("timestamp") }.getOrDefault(0L)
                            // When space is short the installed plugin is kept without comparing
                            // timestamps.
                            if (loader.timestamp >= zipTimestamp || isDiskSpaceInsufficient) {
                                logger.info("pre check load success")
                                return@load
                            }
                        }
                        val hotfixInfo = hotfixLoaderLazy.value.readInfoFile()
                        val infoHash = runCatching { hotfixInfo.getString("hash") }.getOrNull()
                        val zipHash = runCatching { hotfixLoaderLazy.value.getZipFile().sha1File() }.getOrDefault("unknown")
                        // The archive is used only when the hash recorded in the info file equals
                        // its SHA-1; a missing hash gives null, which never equals a computed hash
                        // or the "unknown" fallback.
                        val hotfixFile: File? = if (TextUtils.equals(infoHash, zipHash)) hotfixLoaderLazy.value.getZipFile() else null
                        // Null means no verified archive; 0 means the archive's comment had no
                        // readable timestamp.
                        val hotfixTimestamp = hotfixFile?.let { runCatching { JSONObject(it.readZipComment()).getLong("timestamp") }.getOrDefault(0L) }
                        val hotfixInfo2 = hotfixLoaderLazy.value.readInfoFile()
                        val hotfixAbi = runCatching { hotfixInfo2.getString("abi") }.getOrDefault("unknown")
                        logger.info("hotfix abi", hotfixAbi)
                        logger.info("current abi", "armeabi-v7a")
                        // The device ABI is fixed at armeabi-v7a here; "all" accepts an archive
                        // for any ABI.
                        val isHotfixAbiMatch = hotfixAbi == "all" || hotfixAbi == "armeabi-v7a"

                        val usePluginTimestamp: Long
                        val usePluginFile: File?
                        if (hotfixTimestamp != null && hostStore.timeStamp <= hotfixTimestamp && isHotfixAbiMatch) {
                            usePluginTimestamp = hotfixTimestamp
                            usePluginFile = hotfixFile
                            logger.info("preLoad use hotfix plugin file ${hotfixTimestamp} $hotfixFile")
                        } else {
                            if (!hostStore.extractFromAssets(PluginGlobals.getContext())) {
                                if (!hostStore.extractFromAssets(PluginGlobals.getContext())) {
                                    throw kotlin.Exception("save file failed: $hostStore")
                                }
                            }
                            usePluginTimestamp = hostStore.timeStamp
                            usePluginFile = hostStore.file
                            logger.info("preLoad use asset plugin file $hostStore")
                        }

                        loader.timestamp = usePluginTimestamp
                        val targetFile = loader.infoFile("p4n.apk")
                        // The old target is deleted so the copy starts fresh; the copy result is
                        // only logged and does not stop the flow, the next hard check being
                        // loadDex.
                        targetFile.delete()
                        val sourceFile = usePluginFile!!
                        val extracted = runCatching { if (sourceFile.isDirectory) copyDirectory(sourceFile, targetFile) else copyFile(sourceFile, targetFile) }.getOrDefault(false)
                        logger.info("copy plugin $extracted")
                        // Both the copied plugin and the host file are registered before loadDex
                        // and save.
                        loader.registerFile(targetFile)
                        loader.registerFile(PluginGlobals._host)
                        if (!loader.loadDex()) {
                            throw kotlin.Exception("load dex failed ${loader.timestamp}")
                        }
                        val pluginFile = loader.pluginApk?.file
                            ?: throw kotlin.Exception("unzip not found plugin apk")
                        logger.info("match abi path lib/armeabi-v7a/")
                        // Each entry under lib/armeabi-v7a/ is written and registered only if its
                        // resolved path stays inside libDir, so a name such as
                        // "lib/armeabi-v7a/../../x" is skipped.
                        ZipFile(pluginFile).use { zip ->
                            val libDir = loader.infoFile("lib/armeabi-v7a/")
                            val entries = zip.entries()
                            while (entries.hasMoreElements()) {
                                val entry = entries.nextElement()
                                if (entry.name.startsWith("lib/armeabi-v7a/") && isWithin(libDir, loader.infoFile(entry.name))) {
                                    zip.getInputStream(entry).use { input ->
                                        loader
                                            .infoFile(entry.name)
                                            .also { writeStream(input, it, true) }
                                            .also { loader.registerFile(it) }
                                    }
                                }
                            }
                        }
                        // Saving is retried once before the load is failed.
                        if (!loader.save()) {
                            if (!loader.save()) {
                                throw kotlin.Exception("save plugin info failed")
                            }
                        }
                        logger.info("first load complete")
                        // Only the install path marks a first load; reusing the installed plugin
                        // leaves it false.
                        loadState.firstLoad = true
                        if (isDiskSpaceInsufficient) {
                            HotfixEvents.DISK_SPACE_INSUFFICIENT_LOADED
                                .asParams()
                                .putParam("a01.x4i.p2h.api", "module")
                                .putParam(startSpace, "free_disk_space")
                                .putParam(seq, "seq")
                                .reportCommonParams()
                        }
                    }

                    loadState.succeeded = true
                } else {
                    // Non-host processes never install; they load only what is already saved, with
                    // includeHotfix false.
                    if (preCheckLoad(false)) {
                        logger.info("pre check load in other process")
                        loadState.succeeded = true
                    } else {
                        loadState.succeeded = false
                    }
                }
                // Throwing inside runCatching still lets the also block report the failure before
                // getOrThrow rethrows it.
                if (!loadState.succeeded) {
                    throw kotlin.Exception("only host can writeFile")
                }
                // This process keeps the lock for its whole lifetime because the lock stays
                // referenced and its channel is never closed.
                if (PluginGlobals.getProcessType() != ProcessType.H && heldLock == null) {
                    val lockFile = loader.infoFile("a4e.l2k")
                    // keeps the lock held so the host's cleanup skips the plugin in use here
                    heldLock = RandomAccessFile(lockFile, "rw").channel.lock(0L, Long.MAX_VALUE, true)
                }
            }
        }.also {
            // Measured after the locked block returns, so time spent waiting for the file lock is
            // included.
            val costTime = System.currentTimeMillis() - start
            logger.timed(start, "load a01.x4i.p2h.api ${if (loadState.succeeded) "succeeded" else "failed"}")

            // Only the host schedules cleanup and the hotfix request; the cleanup runs ten seconds
            // later and its errors are swallowed by the runCatching wrappers.
            if (PluginGlobals.getProcessType() == ProcessType.H) {
                execAsync {
                    asyncLater(10L, TimeUnit.SECONDS) {
                        kotlin.runCatching {
                            syncOnFile(stateFileLazy.value) {
                                kotlin.runCatching {
                                    moduleDir.listFiles()?.filter { file -> file.isDirectory }?.forEach { file ->
                                        val lockFile = File(file, "a4e.l2k")
                                        // Opening with "rw" creates the lock file when missing;
                                        // tryLock yields null while another process holds a lock
                                        // on it, and use releases the lock and closes the file.
                                        RandomAccessFile(lockFile, "rw").use { fos ->
                                            fos.channel.tryLock()?.use {
                                                val tmpLoader = PluginModule(moduleDir)
                                                tmpLoader.loadPluginInfo(File(file, "i2o"), true)
                                                // Compares the hash from the directory's i2o info
                                                // with the loaded plugin's; when both are null they
                                                // are equal, so the directory is kept.
                                                val isPluginInUse = tmpLoader.pluginApk?.hash == loader.pluginApk?.hash
                                                if (!isPluginInUse) {
                                                    logger.info("delete for clean up : $file")
                                                    file.deleteRecursively()
                                                } else {
                                                    logger.info("this is curr using : ${tmpLoader.pluginApk?.file}")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    hotfixLoaderLazy.value.scheduleRequest()
                }
            }

            // The version is read only after a successful load; failures report "unknown".
            val version = if (loadState.succeeded) {
                loader.pluginApk?.file?.readLibVersion() ?: "unknown"
            } else "unknown"
            // The completion event is sent whether loading succeeded or failed, before any
            // exception is rethrown.
            withProcessInfo(HotfixEvents.MODULE_LOAD_COMPLETE)
                .putParam("a01.x4i.p2h.api", "module")
                .putParam(version, "hotfix_key")
                .putParam(loadState.succeeded, "succeeded")
                .putParam(loadState.firstLoad, "first")
                .putParam(costTime, "time_cost_ms")
                .send()
        }.getOrThrow()
    }

    public companion object {
        @JvmField
        public val logger = cacheFor("MWHOTFIX:V2:MWSubLoader", !PluginGlobals.debugMode)

        @Volatile
        private var heldLock: FileLock? = null

        @JvmStatic
        public fun withProcessInfo(event: Event) = PandoraCore.buildEventSender(event)
            .putParam(PluginGlobals.getProcessType().name, "process")
            .putParam(PluginGlobals.debugMode, "debug_mode")
    }
}
