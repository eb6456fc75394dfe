/*
 * Loads one plugin module. It chooses between an already-extracted local copy, a downloaded hotfix
 * archive and a copy bundled in assets, then extracts native libraries, builds Resources and
 * reports start, outcome and timing events. Each collaborator (plugin info, directories, lock
 * file, hotfix handler, asset copy, context) is a lazy value built by a factory that receives this
 * loader, so nothing is created until first read. In the H process, load() may fall back to
 * preLoad, which picks and copies an archive, unzips its armeabi-v7a libraries, verifies the
 * result and loads dex, retrying once from assets. Other processes only load what is already on
 * disk and then create a marker file. initResources must run before getResources2 or PluginContext
 * is used, because res is lateinit.
 */
package app.loader

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources
import com.meta.bridge.PluginArchiveInfoContentProvider
import com.meta.p4n.tags.enums.initialize.ProcessType
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Enumeration
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import kotlin.random.Random
import app.delegate.AppRuntime
import org.json.JSONObject
import hotfix2.HotfixEvents

/**
 * 执行热更补丁的具体逻辑
 */
class HotfixLoader(
    private val getHotfixKey: (PluginModule) -> String,
) {

    companion object {
        /**
         * One logger tagged "sub-loader" is shared by every loader instance.
         */
        private val logger = cacheFor("sub-loader")
    }

    /**
     * 模块名
     */
    val moduleName = "a00.x4i.p2h.api"

    /**
     * 当前上下文
     */
    val context: PluginContext
        get() = hostContext.value

    /**
     * 校验当前模块的插件文件, 校验失败时上报并重新解压 so 文件
     *
     * @return 校验是否失败
     */
    fun tryLoadPlugin(): Boolean {
        // A throw from verify(false) counts as failed verification. Only then are the kernel
        // versions reported and native libraries extracted again, and the method returns true.
        kotlin.runCatching { plugin.verify(false) }.exceptionOrNull()?.let {
            // 启动前解压现成环境检测不通过，这里重新触发本地解压
            val params = HotfixEvents.asParams(HotfixEvents.UNZIP_REQUIRED_BEFORE_STARTUP_METACORE)
            // readLibVersion is guarded so that a missing or unreadable plugin file is reported as
            // an empty version instead of aborting the report.
            params.putParam(
                kotlin.runCatching { pluginFile.readLibVersion() }.getOrDefault(""),
                "load_kernel_version"
            )
            params.putParam(assetPlugin.version, "assets_kernel_version")
            HotfixEvents.reportCommonParams(params)
            // 重新解压不影响后续
            kotlin.runCatching {
                // An extraction failure is reported with its message and then swallowed, so the
                // caller still gets true.
                unzipNativeLibs()
            }.onFailure {
                val params = HotfixEvents.asParams(HotfixEvents.UNZIP_FAIL_BEFORE_STARTUP_METACORE)
                params.putParam(it.message.orEmpty(), "err_msg")
                kotlin.runCatching {
                    pluginFile.readLibVersion()
                }.run {
                    params.putParam(getOrDefault(""), "load_kernel_version")
                }
                params.putParam(assetPlugin.version, "assets_kernel_version")
                HotfixEvents.reportCommonParams(params)
            }
            // true means verification failed, whether or not the re-extraction above succeeded.
            return true
        }
        return false
    }

    /**
     * 当前模块的插件信息
     */
    val plugin: PluginModule
        get() = pluginChecker.value

    /**
     * 当前模块热更详情信息
     */
    private val hotfixHandler: HotfixHandler
        get() = infoCaller.value

    /**
     * 当前模块热更解压目录
     */
    @get:JvmName("pluginDirValue")
    private val pluginDir: File
        get() = rootDir.value

    /**
     * 当前模块热更文件(这个文件在磁盘上不一定存在)
     */
    val pluginFile: File
        get() = plugin.pluginFile

    /**
     * 内置插件
     */
    private val assetPlugin: ApiHostStore
        get() = inAsset.value

    /**
     * 获取热更资源
     */
    fun getResources2(): Resources = res

    /**
     * 当前模块插件目录
     */
    fun getPluginDir(): File = pluginDir

    /**
     * 热更资源, 在 initResources 中创建
     */
    private lateinit var res: Resources

    /**
     * 当前模块插件目录
     */
    private val rootDir: Lazy<File> =
        lazy(RootedFileProvider(this))

    /**
     * 当前模块最小的可用磁盘空间, 可用磁盘低于这个值时优先使用本地文件
     */
    private val minFreeSpaceResolver: Lazy<Long> =
        lazy(MinFreeSpaceSupplier.instance)

    /**
     * 当前模块热更检查器
     */
    private val pluginChecker: Lazy<PluginModule> =
        lazy(JournalFactory(this))

    /**
     * 当前模块解压锁
     */
    private val unzipLock: Lazy<File> =
        lazy(CacheFileProvider(this))

    /**
     * 当前模块热更信息
     */
    private val infoCaller: Lazy<HotfixHandler> =
        lazy(PluginFactory(this))

    /**
     * 当前模块默认的插件信息
     */
    private val inAsset: Lazy<ApiHostStore> =
        lazy(ApiHostProvider(this))

    /**
     * 插件上下文
     */
    private val hostContext: Lazy<PluginContext> =
        lazy(InnerStoreFactory(this))

    /**
     * 执行插件加载, 加载失败时抛出异常
     */
    fun load() {
        // The start event is sent before the lock block, so it precedes the outcome of every call,
        // including one that throws.
        val loadingEvent = HotfixEvents.asParams(HotfixEvents.MODULE_LOAD_START)
        loadingEvent.putParam(moduleName, "module")
        HotfixEvents.reportCommonParams(loadingEvent)

        val startTime = System.currentTimeMillis()
        // The finally block reads loadResult, so the completion event reflects how far loading
        // got. first becomes true only when preLoad ran and the info was saved.
        val loadResult = LoadResult()

        try {
            syncOnFile(unzipLock.value) {
                if (AppRuntime.processType == ProcessType.H) {
                    val diskSpace = StorageInfo.availableSpace()
                    // A reading of -1 is treated as unknown and never as insufficient. Example: 50
                    // MB free against a 100 MB threshold is insufficient, so local files are
                    // preferred.
                    val diskSpaceInsufficient =
                        diskSpace != -1L && diskSpace < minFreeSpaceResolver.value

                    // loadCurrent receives true only when disk space is not short. Its result
                    // decides whether the local copy may be used at all.
                    val isLocalPluginValid = plugin.loadCurrent(!diskSpaceInsufficient)
                    // seq is a random id that links the DISK_SPACE_INSUFFICIENT,
                    // DISK_SPACE_INSUFFICIENT_LOADED and UNZIP_SUCCESS_CHECK_FAIL events of a
                    // single load.
                    val seq = Random.nextLong()

                    // 磁盘空间不足的情况下 我们只打印日志 方便事后分析 做兜底方案使用
                    if (diskSpaceInsufficient) {
                        // A separate PluginModule is built from pluginDir only for diagnosis. Any
                        // throw, including a null hostFile hitting !!, marks the host file as
                        // changed. The object itself is discarded.
                        val result = runCatching {
                            // 这里尝试从本地新建一个 PluginModule 对象
                            PluginModule(pluginDir).apply {
                                loadSnapshot()
                                // 但是需要重新验证 host 文件是否缺失
                                hostFile!!.verify()
                            }
                        }

                        val isHostApkChanged = result.isFailure

                        val params = HotfixEvents.asParams(HotfixEvents.DISK_SPACE_INSUFFICIENT)
                        params.putParam(moduleName, "module")
                        params.putParam(diskSpace, "free_disk_space")
                        params.putParam(isLocalPluginValid, "is_local_plugin_available")
                        params.putParam(isHostApkChanged, "is_host_apk_changed")
                        params.putParam(seq, "seq")
                        HotfixEvents.reportCommonParams(params)
                    }

                    // Any failure to read or parse the zip comment gives 0, so a missing or broken
                    // hotfix archive never looks newer than the local copy.
                    val hotfixTimestamp = try {
                        JSONObject(hotfixHandler.getZipFile().readZipComment()).getLong("timestamp")
                    } catch (e: Throwable) {
                        0L
                    }
                    logger.log(
                        "loadWhenHost isLocalPluginValid:${isLocalPluginValid}, currPluginInfo:${plugin.timestamp}, hotfixHandler:${hotfixTimestamp} isDiskSpaceInsufficient:${diskSpaceInsufficient}, "
                    )

                    // 先简要验证一下可用性 当本地包有效 并且 本地包 timestamp 不早于补丁包时 直接使用本地包
                    val shouldUseLocal = if (isLocalPluginValid) {
                        // 无需解压热更文件, 本地文件就是最新的, 直接读取本地文件加载, 普通场景用本地解压的文件即可
                        val curTimestamp = plugin.timestamp
                        val hotFixTimestamp = try {
                            JSONObject(hotfixHandler.getZipFile().readZipComment()).getLong("timestamp")
                        } catch (e: Throwable) {
                            0L
                        }
                        // 兜底场景 优先使用 local 磁盘空间不足时更相信本地文件
                        curTimestamp >= hotFixTimestamp || diskSpaceInsufficient
                    } else {
                        false
                    }
                    // Because of &&, the lambda runs only when shouldUseLocal is true. A throw
                    // from loadDex becomes false, so the code falls through to a full preLoad.
                    val isPreLoadSuccess = shouldUseLocal && {
                        val loadResult = runCatching { plugin.loadDex() }.getOrDefault(false)
                        if (loadResult) {
                            extractNativeLibs()
                            initResources()
                            logger.log("pre check load")
                        }
                        loadResult
                    }()
                    // This is the slow path: pick and copy an archive, extract libraries, build
                    // resources and persist the module info.
                    if (!isPreLoadSuccess) {
                        // 首次加载 解压插件包中的 so 文件等
                        preLoad(seq, false)

                        extractNativeLibs()
                        initResources()

                        // 成功的出口
                        if (!plugin.save() && !plugin.save()) {
                            throw Exception("save info failed")
                        }
                        logger.log("first load")
                        loadResult.first = true

                        // 磁盘空间不足打印日志 方便事后分析
                        if (diskSpaceInsufficient) {
                            val params =
                                HotfixEvents.asParams(HotfixEvents.DISK_SPACE_INSUFFICIENT_LOADED)
                            params.putParam(moduleName, "module")
                            params.putParam(diskSpace, "free_disk_space")
                            params.putParam(seq, "seq")
                            HotfixEvents.reportCommonParams(params)
                        }
                    }
                    // This is reached only when nothing above threw.
                    loadResult.succeeded = true // no exception means succeeded
                } else {
                    // Outside the H process nothing is copied or extracted from archives. A false
                    // loadCurrent or loadDex is turned into an exception, printed and collapsed
                    // into false.
                    val dexLoaded = try {
                        if (plugin.loadCurrent(false)) {
                            val dexLoadSuccess = plugin.loadDex()
                            if (dexLoadSuccess) {
                                true
                            } else {
                                throw Exception("load dex failed: ${plugin.dexFile}")
                            }
                        } else {
                            throw Exception("load failed: ${plugin.c2rFile}")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }
                    // Libraries and resources are prepared only after dex loaded, in the same
                    // order as in the H branch.
                    loadResult.succeeded = if (dexLoaded) {
                        extractNativeLibs()
                        initResources()
                        logger.log("pre check load")
                        true
                    } else {
                        false
                    }
                }
                // A failed result from either branch becomes an exception that propagates after
                // the finally block reports it.
                if (!loadResult.succeeded) {
                    throw Exception("only host can writeFile")
                }

                // 仅 client 进程，异步写入结束标记文件
                if (AppRuntime.processType != ProcessType.H) {
                    val commitFile = plugin.infoFile("a4e.l2k")
                    asyncExecutor.execute {
                        commitFile.createNewFile()
                    }
                }
            }
        } finally {
            // finally runs on success and on failure. The cost covers the whole load, including
            // the time spent inside the lock block.
            val cost = System.currentTimeMillis() - startTime
            logger.logCost(
                startTime,
                "load $moduleName ${if (loadResult.succeeded) "succeeded" else "failed"}"
            )
            // In the H process, cleanup is scheduled for 10 seconds later and scheduleRequest is
            // called even when loading failed.
            runForProcess(ProcessType.H) {
                // 延迟 10 秒执行清理任务
                asyncLater(
                    10,
                    TimeUnit.SECONDS,
                    CleanupRunner(this@HotfixLoader)
                )
                // 执行定时过期请求
                hotfixHandler.scheduleRequest()
            }
            // 加载结果及耗时统计
            val key = kotlin.runCatching { this.getHotfixKey(plugin) }
                .getOrElse { "exception" } as String
            val event = HotfixEvents.asParams(HotfixEvents.MODULE_LOAD_COMPLETE)
            event.putParam(moduleName, "module")
            event.putParam(key, "hotfix_key")
            event.putParam(loadResult.succeeded, "succeeded")
            event.putParam(loadResult.first, "first")
            event.putParam(cost, "time_cost_ms")
            HotfixEvents.reportCommonParams(event)
        }
    }


    /**
     * 打开插件包交给 EnvInjector 处理
     */
    private fun extractNativeLibs() {
        val pluginFile = pluginFile
        // ZipFile throws if pluginFile is missing or not a zip. The file stays open only while
        // EnvInjector is constructed and is closed afterwards.
        ZipFile(pluginFile).use {
            EnvInjector(this, it)
        }
    }

    /**
     * Chooses an archive, records its timestamp, copies it into the module dir, extracts
     * libraries, verifies and loads dex. When extraction or verification fails, it recurses once
     * with isForceLoadFromAsset true. In that mode it rethrows instead, so the recursion is at
     * most one level deep.
     */
    private fun preLoad(seq: Long, isForceLoadFromAsset: Boolean) {
        val targetTimestamp: Long
        val targetZip: File
        val loadFromAssets: Int
        val currInfoCaller = hotfixHandler
        val hotfixInfo = currInfoCaller.readInfo()
        // The hash stored in the hotfix info is compared with the SHA-1 of the downloaded zip. A
        // hashing failure yields "unknown", which only matches if the stored hash is also that
        // string.
        val hotfixHash = HotfixHandler.invokeSafely("hash") { key: String -> hotfixInfo[key] }
        val downloadZipHash = kotlin.runCatching { currInfoCaller.getZipFile().sha1File() }
            .getOrDefault("unknown")
        val isHotfixValid = hotfixHash == downloadZipHash

        // 下载包的 hash 与热更信息一致时才使用下载包
        val hotfixZip = if (isHotfixValid) {
            currInfoCaller.getZipFile()
        } else {
            null
        }
        // null means there is no usable hotfix archive and forces the asset branch. 0 means the
        // archive's comment had no readable timestamp.
        val hotfixPluginTimestamp = if (hotfixZip != null) {
            try {
                JSONObject(hotfixZip.readZipComment()).getLong("timestamp")
            } catch (e: Throwable) {
                0L
            }
        } else {
            null
        }

        // 读取热更包支持的 so abi
        val currInfo = hotfixHandler.readInfo()
        val hotfixAbiSupport =
            kotlin.runCatching { currInfo["abi"] }.getOrDefault("unknown") as String
        logger.log("hotfix abi", hotfixAbiSupport)
        /**
         * 热修复场景 需要 check so 的架构
         */
        val currentAbi = "armeabi-v7a"
        logger.log("current abi", currentAbi)
        // Example: "all", "armeabi-v7a" or "unknown" is accepted, while "arm64-v8a" rejects the
        // hotfix in favour of assets.
        val isAbiSupport =
            hotfixAbiSupport == "all" // hotfix的so包为all 或者和移包支持abi匹配
                    || hotfixAbiSupport == currentAbi
                    || hotfixAbiSupport == "unknown" // hotfix abi为空的兼容旧相应的包
        logger.log(
            "preLoadNew pluginInAsset:${assetPlugin.timeStamp}, hotfixPluginTimestamp:${hotfixPluginTimestamp}, hotfixAbiSupport:${isAbiSupport}"
        )

        // Assets win when forced, when there is no valid hotfix, when the asset timestamp is
        // strictly newer, or when the ABI does not match. With equal timestamps such as 100 and
        // 100, the hotfix is used.
        if (isForceLoadFromAsset || hotfixPluginTimestamp == null || assetPlugin.timeStamp > hotfixPluginTimestamp || !isAbiSupport) {
            // 最保底的情况 直接从 assets 里面拷贝一份过来
            if (!assetPlugin.ensureExtracted(PluginHost.context) && !assetPlugin.ensureExtracted(
                    PluginHost.context
                )
            ) {
                throw Exception("save file failed: $assetPlugin")
            }
            targetTimestamp = assetPlugin.timeStamp
            targetZip = assetPlugin.file
            logger.log("preLoadNew use asset plugin file $assetPlugin")
            loadFromAssets = 1
        } else {
            targetZip = hotfixZip!!
            targetTimestamp = hotfixPluginTimestamp
            logger.log("preLoadNew use hotfix plugin file $hotfixPluginTimestamp $hotfixZip")
            loadFromAssets = 0
        }
        // 记录新版本的元信息
        plugin.timestamp = targetTimestamp
        val pluginFile = plugin.infoFile("p4n.apk")
        // The old copy is deleted first. The copy's outcome is only logged and does not stop the
        // flow.
        pluginFile.delete()
        val copy = kotlin.runCatching {
            // A directory source is copied as a tree, and a file source as a single file.
            if (targetZip.isDirectory) {
                copyDirectory(targetZip, pluginFile)
            } else {
                copyFile(targetZip, pluginFile)
            }
        }.getOrDefault(false)
        logger.log("copy", copy)
        plugin.registerFile(pluginFile)

        // 存在异常的处理 无非处理so文件解压失败的问题 再次尝试from assets强制解压保证不影响安装流程
        try {
            unzipNativeLibs()
        } catch (e: Exception) {
            kotlin.runCatching {
                AppRuntime.onCatchException(
                    "ZipException init ZipFile(${this.pluginFile.absolutePath}), curPluginTimestamp:${targetTimestamp}, " +
                            "hotfixPluginTimestamp:${hotfixPluginTimestamp}, " +
                            "exists:${this.pluginFile.exists()}, length:${this.pluginFile.length()}, canRead:${this.pluginFile.canRead()}",
                    e
                )
            }
            if (isForceLoadFromAsset) {
                throw e
            } else {
                return preLoad(seq, true)
            }
        }

        // The host dir is registered with the module before verification.
        plugin.registerFile(PluginHost.hostDir)
        // When verification fails after a successful unzip, the full context is reported,
        // including whether assets were used and whether this was the forced run. Then the code
        // retries from assets, or throws if it is already the forced run.
        try {
            plugin.verify(false)
        } catch (e: Exception) {
            val params =
                HotfixEvents.asParams(HotfixEvents.UNZIP_SUCCESS_CHECK_FAIL)
            params.putParam(moduleName, "module")
            params.putParam(seq, "seq")
            params.putParam(AppRuntime.processName, "process_name")
            params.putParam(loadFromAssets, "is_load_from_assets")
            params.putParam(if (isForceLoadFromAsset) 1 else 0, "is_force_load_from_assets")
            params.putParam(kotlin.runCatching { targetZip.readLibVersion() }.getOrDefault(""), "load_kernel_version")
            params.putParam(assetPlugin.version, "assets_kernel_version")
            params.putParam(e.message ?: "", "err_msg")
            HotfixEvents.reportCommonParams(params)
            if (isForceLoadFromAsset) {
                throw Exception("checkAllFiles failed even force load from asset")
            } else {
                return preLoad(seq, true)
            }
        }

        // Loading dex is the last step. Its failure throws without any asset retry.
        if (!this.plugin.loadDex()) throw Exception("load dex failed")
    }

    /**
     * 执行的是本地插件模块文件的解压缩
     */
    private fun unzipNativeLibs() {
        // Only entries under this prefix are extracted. Every other entry in the archive is
        // ignored.
        val abi: String = "lib/armeabi-v7a/"

        logger.log("abi", abi)

        val file: File = pluginFile
        val libDir: File = plugin.infoFile(abi)

        // soFiles is cleared first, and registerFile is then called for each entry written in this
        // pass.
        plugin.soFiles.clear()
        var `is`: FileInputStream? = null
        try {
            try {
                `is` = FileInputStream(file)
                val zipIs = ZipInputStream(BufferedInputStream(`is`))
                // The first pass streams the archive sequentially. Any Exception in this pass
                // switches to the ZipFile-based second pass below.
                var ze: ZipEntry? = zipIs.getNextEntry()
                while (ze != null) {
                    val name = ze.name
                    if (name.startsWith(abi, false)) {
                        val dstPath = plugin.infoFile(ze.getName())
                        // An entry whose canonical path leaves libDir, such as
                        // "lib/armeabi-v7a/../../x.so", is logged and skipped.
                        if (isInsideDir(libDir, dstPath)) {
                            writeStream(zipIs, dstPath, false)
                            plugin.registerFile(dstPath)
                            logger.log("unzip file succeed ", ze.getName())
                        } else {
                            logger.log("skip zip entry outside lib dir ", ze.getName())
                        }
                    }
                    ze = zipIs.getNextEntry()
                }
                kotlin.runCatching {
                    `is`?.close()
                }
                kotlin.runCatching {
                    zipIs.close()
                }
                // The success path closes both streams quietly and returns, which skips the retry.
                return
            } catch (t: Exception) {
                logger.log("retry unzip by zipFile")
                // The retry reads entries through ZipFile's directory with the same prefix and
                // path checks. Any throw inside leaves unzipSuccess as a failure.
                val unzipSuccess = kotlin.runCatching {
                    ZipFile(file).use { zf ->
                        val enumEntries: Enumeration<*> =
                            zf.entries()
                        while (enumEntries.hasMoreElements()) {
                            val ze: ZipEntry = enumEntries.nextElement() as ZipEntry
                            val name = ze.name
                            if (name.startsWith(abi, false)) {
                                val dstPath = plugin.infoFile(ze.name)
                                if (isInsideDir(libDir, dstPath)) {
                                    zf.getInputStream(ze).use {
                                        writeStream(it, dstPath, false)
                                    }
                                    plugin.registerFile(dstPath)
                                    logger.log("unzip file succeed ", ze.name)
                                } else {
                                    logger.log("skip zip entry outside lib dir ", ze.name)
                                }
                            }
                        }
                        true
                    }
                }
                // 重试失败时抛出最初的异常
                if (unzipSuccess.getOrNull() != true) {
                    throw t
                }
                kotlin.runCatching {
                    `is`?.close()
                }
            }
        } catch (t: Throwable) {
            // For any throwable, the input stream is closed before rethrowing.
            kotlin.runCatching {
                `is`?.close()
            }
            throw t
        }
    }

    /**
     * 判断目标文件是否位于指定目录之内
     */
    private fun isInsideDir(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        // The appended separator rejects sibling prefixes and the base itself. For example,
        // "/d/lib2/a.so" does not start with "/d/lib/".
        return target.canonicalPath.startsWith(basePath + File.separator)
    }

    /**
     * Wraps the host context but returns itself as the application context and serves the plugin's
     * Resources and assets. Using it before initResources throws, because res is lateinit.
     */
    inner class PluginContext : ContextWrapper(PluginHost.context) {
        override fun getApplicationContext(): Context {
            return this
        }

        override fun getAssets(): AssetManager {
            return getResources2().assets
        }

        override fun getResources(): Resources {
            return getResources2()
        }
    }

    /**
     * A mutable holder, so the try block can record progress and finally can report it.
     */
    class LoadResult {
        var succeeded = false
        var first = false
    }

    /**
     * 初始化资源和插件信息等
     */
    private fun initResources() {
        val pm = PluginHost.context.packageManager
        val startTime = System.currentTimeMillis()
        // The plugin archive's package info is read by its canonical path and then adjusted, so
        // Resources load from the plugin file while the data dir stays the host's.
        val pkgInfo = PluginArchiveInfoContentProvider.getPluginArchiveInfo(PluginHost.context, pluginFile.canonicalPath)
        logger.log("cost time: ${System.currentTimeMillis() - startTime} ${AppRuntime.processType}")
        pkgInfo.applicationInfo.dataDir = PluginHost.context.applicationInfo.dataDir
        // nativeLibraryDir is cleared. Only the source paths and the data dir are taken from the
        // plugin file and the host.
        pkgInfo.applicationInfo.nativeLibraryDir = null
        pkgInfo.applicationInfo.sourceDir = pluginFile.canonicalPath
        pkgInfo.applicationInfo.publicSourceDir = pluginFile.canonicalPath
        // res is assigned only here. Every caller of getResources2 depends on this having run.
        res = pm.getResourcesForApplication(pkgInfo.applicationInfo)
        logger.log("create resources for $moduleName: ${getResources2().assets.locales.toList()}")
        // Each activity in the plugin is mapped to the same Resources in resourcesCache. A failure
        // for one entry is ignored and does not stop the rest.
        if (pkgInfo.activities != null) {
            for (act in pkgInfo.activities) {
                kotlin.runCatching {
                    PluginHost.resourcesCache[act.name] = getResources2()
                }
            }
        }
    }
}
