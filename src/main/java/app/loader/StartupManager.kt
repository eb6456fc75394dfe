/*
 * Drives one-time startup of the plugin engine. initResources touches the R classes, then loads
 * the plugin cache. startEngine loads the plugin and either starts MetaCore itself or, when
 * delayed start is on, hands off to startup2 on the main thread. Both startup paths first report
 * so-file and version diagnostics. They then start MetaCore and dispatch the callbacks queued in
 * pendingTasks. In a finally block they open readyCondition, so waiters are released even when
 * startup throws. Each stage checks its flag before and inside a lock, and returns early once that
 * flag is set.
 */
package app.loader

import kotlinx.coroutines.launch
import android.os.ConditionVariable
import android.os.Handler
import android.os.Looper
import com.meta.bridge.PluginArchiveInfoContentProvider
import com.meta.p4n.tags.Environment
import core.client.MetaCore
import app.delegate.AppRuntime
import hotfix2.HotfixEvents
import logging.Logger2
import meta.core.R
import java.io.File
import java.util.zip.ZipFile

// 启动任务调度器
internal object StartupManager {
    /**
     * Set to true only after runPendingTasks has run or posted every queued task. Because it is
     * volatile, other threads can read it without taking a lock.
     */
    @Volatile
    var hooksReady = false
    /**
     * Set only at the end of a successful initResources. If pluginCache.load throws, the flag
     * stays false, and the next call retries.
     */
    var resourcesInited = false
    /**
     * Set only after MetaCore.startup and runPendingTasks succeed, by either startEngine or
     * startup2. A thrown startup leaves it false.
     */
    var engineStarted = false
    /**
     * Callbacks waiting for engine startup. runPendingTasks iterates and clears this set while
     * holding the set's own monitor.
     */
    val pendingTasks: MutableSet<PendingTask2> = HashSet()
    /**
     * Monitor used by startup2. startEngine and initResources lock the object itself instead.
     */
    val lock = Any()
    /**
     * Opened in the finally block of both startup paths. Threads blocked on it therefore wake
     * whether startup succeeded or threw.
     */
    val readyCondition: ConditionVariable by lazy(ConditionVariableFactory)
    val pluginCache: HotfixLoader by lazy(CacheFactory)
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Suffixes of nested R classes. initResources loads each one as R$<name> through
     * Class.forName.
     */
    val resourceTypes = arrayOf(
        "anim",
        "attr",
        "bool",
        "color",
        "dimen",
        "drawable",
        "id",
        "integer",
        "interpolator",
        "layout",
        "mipmap",
        "string",
        "style",
        "styleable"
    )

    /**
     * Returns immediately once the core has started. It checks again after logging, so a core that
     * started in the meantime skips the provider call.
     */
    fun trackLoadPlugin() {
        if (AppRuntime.isCoreStarted()) return
        PluginArchiveInfoContentProvider.pluginPackageInfo
        val hostContext = AppRuntime.getContext()
        val logMessage = "trickLoad " + AppRuntime.getHostPackage()
        Logger2.info(logMessage)
        if (AppRuntime.isCoreStarted()) return
        runCatching {
            // Any exception from resolving the share URI or from the provider call is swallowed by
            // runCatching, so initResources continues.
            val uri = PluginArchiveInfoContentProvider.ArchiveInfoHelper.getShareUri(hostContext)
            hostContext.contentResolver.call(uri, "METHOD_NAME_TRACK_LOAD_PLUGIN", null, null)
        }
    }

    /*
     * 输出R.xxx字段信息
     */
    fun logResourceFields(rClass: Class<*>) {
        // Prints the class and the hash of its first declared field. A class with no declared
        // fields prints nothing.
        val declaredFields = rClass.declaredFields
        if (declaredFields.isNotEmpty()) {
            val message = "init R $rClass ${declaredFields[0].hashCode()}"
            println(message)
        }
    }

    /**
     * 执行所有任务
     */
    fun runPendingTasks() {
        // The plugin archive is opened for InitializeScanner and closed by use, even when the
        // scanner throws.
        ZipFile(pluginCache.pluginFile).use { zipFile ->
            InitializeScanner(zipFile)
        }

        // Tasks created on the main thread run on the main thread: inline if the current thread is
        // main, otherwise posted to mainHandler. Tasks created off the main thread run inline,
        // unless the current thread is the main thread, in which case they are launched in
        // ioScope.
        synchronized(pendingTasks) {
            for (task in pendingTasks) {
                val isMainThread = task.mainThread
                val action = task.callback
                if (isMainThread) {
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        action()
                    } else {
                        val callbackRunnable = Runnable(action)
                        mainHandler.post(callbackRunnable)
                    }
                } else if (Looper.getMainLooper() == Looper.myLooper()) {
                    ioScope.launch { action() }
                } else {
                    action()
                }
            }
            // The flag is set after the loop. Tasks that were posted to mainHandler may not have
            // run yet when it becomes true.
            hooksReady = true
            pendingTasks.clear()
        }
    }

    /**
     * 启动前上报so文件及内核版本信息
     */
    fun reportStartupInfo(unzipped: Boolean) {
        // Yields "pass" when verify succeeds. Otherwise it yields the exception message, or
        // "error" when the message is null.
        val verifyResult = runCatching {
            pluginCache.plugin.verify(false)
            "pass"
        }.getOrElse { it.message ?: "error" }

        var envValue: Any? = null
        // Reflectively reads the static field of core.export.init.Env whose Environment tag is
        // "MY_SO". Any failure is logged and leaves envValue null.
        try {
            val envClass = Class.forName("core.export.init.Env")
            val fields = envClass.fields
            val myEnvField = fields.firstOrNull {
                it.isAnnotationPresent(Environment::class.java) &&
                    it.getAnnotation(Environment::class.java)?.tag == "MY_SO"
            }
            envValue = myEnvField?.get(null)
        } catch (e: Exception) {
            Logger2.warn(e, "Failed to get plugin env value:MY_SO")
        }
        val envSoFiles = envValue as Array<File>?

        val envSoPath = envSoFiles?.joinToString(
            separator = ",",
            transform = FilePathMapper
        ) ?: ""
        // The four my_so strings list the same files in the same order, so the Nth entries line
        // up. For example, two files give "a,b" as the paths and "1024,0" as the lengths. A null
        // array yields "" for all four.
        val envSoSize = envSoFiles?.joinToString(
            separator = ",",
            transform = FileLengthMapper
        ) ?: ""
        val envSoExists = envSoFiles?.joinToString(
            separator = ",",
            transform = FileExistsMapper
        ) ?: ""
        val envSoHash = envSoFiles?.joinToString(
            separator = ",",
            transform = FileHashMapper
        ) ?: ""

        // collectSoFiles has no null fallback here, so an empty list gives empty strings for the
        // four plugin_so params.
        val pluginSoFiles = pluginCache.plugin.collectSoFiles()
        val pluginSoPath = pluginSoFiles.joinToString(
            separator = ",",
            transform = PluginPathMapper
        )
        val pluginSoSize = pluginSoFiles.joinToString(
            separator = ",",
            transform = PluginLengthMapper
        )
        val pluginSoExists = pluginSoFiles.joinToString(
            separator = ",",
            transform = PluginExistsMapper
        )
        val pluginSoHash = pluginSoFiles.joinToString(
            separator = ",",
            transform = PluginHashMapper
        )

        // Joins the first element of each lib entry pair found in the plugin file.
        val builtinSoPath = pluginCache.plugin.pluginFile.listLibEntries()
            .joinToString(
                separator = ",",
                transform = PairFirstMapper
            )

        val params = HotfixEvents.asParams(HotfixEvents.PREPARE_STARTUP_METACORE)
        params.putParam(envSoPath, "my_so_path")
        params.putParam(envSoSize, "my_so_length")
        params.putParam(envSoExists, "my_so_is_exists")
        params.putParam(envSoHash, "my_so_format")
        params.putParam(pluginSoPath, "plugin_so_path")
        params.putParam(pluginSoSize, "plugin_so_length")
        params.putParam(pluginSoExists, "plugin_so_is_exists")
        params.putParam(pluginSoHash, "plugin_so_format")
        // The boolean is reported as 1 or 0.
        params.putParam(if (unzipped) 1 else 0, "unzipped_files_before_startup")
        // A failure to read the version from the plugin file reports an empty string.
        val kernelVersionResult = runCatching {
            pluginCache.plugin.pluginFile.readLibVersion()
        }.getOrDefault("")

        params.putParam(kernelVersionResult, "current_kernel_version")
        // Same fixed string that KernelVersionResolver returns when there is no APK file.
        params.putParam("2023-11-17.23-11-29.09-52.3_3_0", "assets_kernel_version")
        params.putParam(builtinSoPath, "plugin_builtin_so_path")
        val processName = AppRuntime.processName
        params.putParam(processName, "process_name")
        params.putParam(verifyResult, "check_result")
        HotfixEvents.reportCommonParams(params)
    }

    /**
     * Uses double-checked locking on this object. A missing nested R class throws
     * ClassNotFoundException, which is printed and skipped, so the remaining types are still
     * loaded. The plugin cache loads only after trackLoadPlugin.
     */
    fun initResources() {
        if (resourcesInited) return
        synchronized(this) {
            if (resourcesInited) return
            logResourceFields(R::class.java)
            resourceTypes.forEach { fieldName ->
                try {
                    logResourceFields(Class.forName(R::class.java.name + "$" + fieldName))
                } catch (ex: Throwable) {
                    println(ex)
                }
            }
            trackLoadPlugin()
            pluginCache.load()
            resourcesInited = true
        }
    }

    /**
     * Runs initResources first if needed; the monitor is reentrant. tryLoadPlugin's result is
     * passed on to the report as unzipped_files_before_startup. In the delayed case this method
     * returns without setting engineStarted or opening readyCondition; startup2 does both.
     */
    fun startEngine() {
        if (engineStarted) return
        synchronized(this) {
            if (engineStarted) return
            if (!resourcesInited) initResources()
            val unzipped = pluginCache.tryLoadPlugin()
            if (AppRuntime.isDelayedStart()) {
                val delayedTask = Runnable { startup2(unzipped) }
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    mainHandler.post(delayedTask)
                } else {
                    // On the main thread, startup2 runs synchronously while this object's monitor
                    // is still held.
                    delayedTask.run()
                }
                return
            }
            reportStartupInfo(unzipped)
            try {
                val plugin = PluginHost.context
                val metaCore = MetaCore.get()
                metaCore.startup(plugin)
                runPendingTasks()
                engineStarted = true
            } catch (e: Exception) {
                Logger2.error(e, "MetaCore startup failed.")
                // The exception is rethrown after logging. engineStarted stays false, so a later
                // call retries the whole startup.
                throw e
            } finally {
                readyCondition.open()
            }
        }
    }

    /**
     * Mirrors the direct path in startEngine. In addition, it waits for the engine in ioScope, so
     * the calling main thread is not blocked on it.
     */
    fun startup2(unzipped: Boolean) {
        synchronized(lock) {
            if (engineStarted) return
            reportStartupInfo(unzipped)
            try {
                val plugin = PluginHost.context
                val metaCore = MetaCore.get()
                metaCore.startup(plugin)
                runPendingTasks()
                ioScope.launch { WaitForEngineTask() }
                engineStarted = true
            } catch (e: Exception) {
                Logger2.error(e, "MetaCore startup[async] failed.")
                throw e
            } finally {
                readyCondition.open()
            }
        }
    }

    /**
     * mainThread is captured at construction. It records the thread that created the task, not the
     * thread that later runs it.
     */
    class PendingTask2(val callback: () -> Unit) {
        val mainThread = Looper.getMainLooper() == Looper.myLooper()
    }
}
