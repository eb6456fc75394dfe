package app.delegate

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import app.loader.StartupManager
import com.meta.p4n.tags.enums.initialize.ProcessType
import com.tencent.mmkv.MMKV
import core.client.ActivityStageRecorder
import core.client.IHook
import core.client.MetaCore
import java.lang.reflect.Proxy
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.concurrent.thread


internal object MmkvSupplier : () -> MMKV {
    override fun invoke(): MMKV {
        return MMKV.mmkvWithID("id_inner_hotfix_virtual_core_mmkv_id")
    }
}


/**
 * Discards every error, ignoring both tag and throwable.
 */
internal object IgnoreErrorHandler : (String, Throwable) -> Unit {
    override fun invoke(tag: String, throwable: Throwable) {

    }
}


/**
 * Each call makes a new scope on the main dispatcher.
 */
internal object CoroutineScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(Dispatchers.Main)
    }
}


/**
 * The app's facade over the virtual-core engine (the engine that installs and runs games inside
 * the app). It holds this process's start-up state, caches what the engine reported at start-up,
 * forwards the engine's lifecycle hooks to [callback], and runs every engine call through
 * [runOnMetaCore], which first waits for the engine where this process has to.
 */
object AppRuntime {

    /**
     * The activity events the engine reports, by the code it sends them with, in the engine's order, under the names
     * AppLifecycleDispatcher gives them: create (CREATED), start (DESTROYED), resume (STOPPED), pause (PAUSED),
     * stop (REAL_DESTROYED), save (SAVE_INSTANCE_STATE), destroy (RESUMED). The hooks each reaches read them so
     * (ActivityLifecycleReporter names them: onActivityStopped is the resume, onActivityResumed2 the destroy).
     */
    enum class ActivityStage(val code: Int) {
        ANY(0), CREATED(1), DESTROYED(2), STOPPED(3), PAUSED(4), REAL_DESTROYED(5), SAVE_INSTANCE_STATE(6),
        RESUMED(7)
    }

    /**
     * The application events the engine reports, by the code it sends them with: before the game's application is
     * created (LOW_MEMORY, which reaches onApplicationLowMemory), after it (CREATED), a configuration change.
     */
    enum class ApplicationStage(val code: Int) {
        ALL(0), LOW_MEMORY(1), CREATED(2), CONFIGURATION_CHANGED(3)
    }

    /** Receives the engine's lifecycle events of the game running in this process. */
    interface VirtualCallback {
        fun onActivityEvent(activity: Activity, stage: ActivityStage)

        fun onActivityEventWithBundle(activity: Activity, stage: ActivityStage, bundle: Bundle?)

        fun onApplicationEvent(application: Application, stage: ApplicationStage)

        fun onComponentEvent(action: String, componentName: ComponentName?, bundle: Bundle?)

        fun onReset()
    }

    val instance: AppRuntime
        get() = this

    val activityStages: SparseArray<ActivityStage> = SparseArray<ActivityStage>().apply {
        ActivityStage.values().forEach { put(it.code, it) }
    }

    val applicationStages: SparseArray<ApplicationStage> = SparseArray<ApplicationStage>().apply {
        ApplicationStage.values().forEach { put(it.code, it) }
    }

    // ---- this process, filled in by start-up (initProcessContext) ----

    lateinit var application: Application

    var processName: String = ""

    var processType: ProcessType = ProcessType.H

    /** Reports an error with a message; start-up sets the crash reporter. */
    var onCatchException: (String, Throwable) -> Unit = IgnoreErrorHandler

    /** Makes the callback for a game's application when the engine creates it. */
    lateinit var pluginCreator: (Application, Application) -> VirtualCallback

    /** The callback of the game running in this process, made by [pluginCreator]. */
    lateinit var callback: VirtualCallback

    fun getHostContext(): Application = application

    fun getContext(): Context = application

    fun getHostPackage(): String = application.packageName

    // ---- settings of this process ----

    /** The engine comes with the app (true) or is loaded by StartupManager (false). */
    var virtualCoreEnabled = true

    /** The engine's version is kept in [getPreferences]. */
    var useMmkv = true

    /** Engine calls in this process wait until StartupManager has started the engine. */
    var blockWaitEnabled = false

    /** StartupManager starts the engine from a main-thread task instead of at once. */
    var delayedStart = false

    fun isVirtualCoreEnabled(): Boolean = virtualCoreEnabled

    fun isUseMmkv(): Boolean = useMmkv

    fun isInVirtualEnv(): Boolean = blockWaitEnabled

    fun isDelayedStart(): Boolean = delayedStart

    // ---- what the engine reported ----

    val mmkvLazy: Lazy<MMKV> = lazy(MmkvSupplier)

    var virtualCoreVersion: String = ""

    /** Packages the engine had installed at start-up. */
    val installedList: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /** Reading the installed list at start-up failed, so [installedList] is not to be trusted. */
    var initAllInstallFailed = false

    fun getPreferences(): MMKV = mmkvLazy.value

    fun version(): String = virtualCoreVersion

    fun recordVersion(version: String) {
        virtualCoreVersion = version
    }

    /**
     * With the engine in the app there is no engine archive of init methods for StartupManager to
     * scan (the engine here is the stand-in in stubs/core), so start-up is ready at once.
     */
    fun isStartupReady(): Boolean = StartupManager.hooksReady || virtualCoreEnabled

    fun isCoreStarted(): Boolean = StartupManager.engineStarted

    // ---- parts of the engine the app uses through its own interfaces ----

    @get:JvmName("pathProviderValue")
    private val pathProvider: PathProvider by lazy { VirtualFileLayout() }
    private val apkHashProvider: ApkHashProvider by lazy { ApkHashProviderImpl() }
    private val packageInstallHook: PackageInstallHook by lazy { PackageInstallHookImpl() }
    private val activityManager: ActivityManagerDelegate by lazy { ActivityManagerDelegateImpl() }

    fun getPathProvider(): PathProvider = pathProvider

    fun getAppManager(): ApkHashProvider = apkHashProvider

    fun installHook(): PackageInstallHook = packageInstallHook

    fun activityStage(): ActivityStageRecorder = MetaCore.get().activityStage()

    /** The APK the engine installed for [packageName]. */
    fun getApkFile(packageName: String): File = File(pathProvider.getPackageDir(packageName), "base.apk")

    fun getQuickMd5(file: File): String? = MetaCore.get().getQuickMd5(file)

    // ---- engine calls ----

    /**
     * Runs [block] on the IO dispatcher, after the engine has started where this process has to
     * wait for it.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> runOnMetaCore(block: suspend () -> T): T = withContext(Dispatchers.IO) {
        RunOnInitCompleteContinuation(block).run() as T
    }

    /** Hooks the engine of this game process, so its lifecycle events reach [callback]. */
    fun initVirtualApp() {
        val hook = Proxy.newProxyInstance(IHook::class.java.classLoader, arrayOf(IHook::class.java), HookInvocationHandler(this))
        MetaCore.get().setHook(hook as IHook)
    }

    /** Starts the engine now if it has not started. */
    fun initVirtualCore() {
        if (!StartupManager.engineStarted) {
            StartupManager.startEngine()
        }
    }

    /** Suspends until the engine is up. */
    suspend fun awaitCoreInit() {
        withContext(Dispatchers.IO) { MetaCore.get().waitForEngine() }
    }

    /** Waits for the engine at most [millis] ms. */
    fun waitMillis(millis: Long) {
        thread(name = "wait-virtual-core") { MetaCore.get().waitForEngine() }.join(millis)
    }

    fun isInstalled(packageName: String): Boolean {
        if (!initAllInstallFailed && installedList.contains(packageName)) return true
        return MetaCore.get().isAppInstalled(packageName)
    }

    fun isPcdnEnabled(packageName: String): Boolean = MetaCore.get().isPcdnEnabled(packageName)

    suspend fun isAppRunning(packageName: String): Boolean = runOnMetaCore {
        MetaCore.get().isAppRunning(packageName)
    }

    suspend fun getLaunchIntent(packageName: String, userId: Int): Intent? = runOnMetaCore {
        MetaCore.get().getLaunchIntent(packageName, userId)
    }

    /** Starts [intent] in the engine; 0 when it started. */
    suspend fun startActivity(intent: Intent?, userId: Int): Int {
        if (intent == null) return -1
        return activityManager.startActivity(intent, userId)
    }

    /** Sends [intent] as a broadcast inside the engine. */
    suspend fun sendBroadcast(intent: Intent) {
        activityManager.sendBroadcast(intent)
    }

    /** Starts [packageName]'s launch activity in the engine; 0 when it started. */
    suspend fun startActivity(packageName: String, userId: Int): Int =
        startActivity(getLaunchIntent(packageName, userId), userId)

    /** Brings [packageName] back to the front if it is running; true when it did. */
    suspend fun resumeApp(packageName: String): Boolean =
        isAppRunning(packageName) && startActivity(packageName, 0) == 0

    suspend fun killApp(packageName: String) {
        @Suppress("UNCHECKED_CAST")
        runOnMetaCore(KillAppContinuation(packageName, 0, null) as suspend () -> Any?)
    }

    /** Uninstalls [packageName] from the engine, and its data too when [removeData]. */
    suspend fun uninstallApp(packageName: String, removeData: Boolean) {
        runOnMetaCore { MetaCore.get().uninstallApp(packageName) }
        if (removeData) {
            @Suppress("UNCHECKED_CAST")
            runOnMetaCore(DeleteUserDataCacheContinuation(packageName, null) as suspend () -> Any?)
        }
        installedList.remove(packageName)
    }

    suspend fun deleteHostAppKeepData(packageName: String) {
        uninstallApp(packageName, false)
    }

    fun getDataPaths(packageName: String): List<String>? = MetaCore.get().getDataPaths(packageName)

    fun getFileList(packageName: String): List<String>? = MetaCore.get().getFileList(packageName)

    /** Hands an intent that reached this game process to the game, as a broadcast. */
    fun handleIntent(intent: Intent) {
        CoroutineScopeProvider().launch { sendBroadcast(intent) }
    }
}
