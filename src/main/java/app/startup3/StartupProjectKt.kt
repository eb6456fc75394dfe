/*
 * Runs the application's startup as three stages built with createProject: attachContext, onCreate
 * and onAgreeProtocol. Each stage is a list of named tasks tagged with the process kinds they
 * apply to, run either inline (traceTaskSync) or on Dispatchers.IO (startTraceTaskAsync), with
 * awaits that fix their order. The top-level privacyAgreed flag is shared between the stages:
 * attachContext sets it from ProtocolHelper, and its value decides whether process-context and
 * engine setup run during attachContext or are left to onAgreeProtocol. Either way the setup goes
 * through startMetaVerseCore and startVirtualStartup, and onCreate (when the flag is false) or
 * onAgreeProtocol then finishes with agreeProtocolOnCreateAction. initProcessContext classifies
 * the process from its name, fills the PluginHost and AppRuntime globals and resolves an engine
 * version from files under the data directory.
 */
package app.startup3

import android.content.pm.PackageManager
import android.os.Bundle
import com.meta.box.BuildConfig
import com.tencent.mmkv.MMKV
import com.meta.box.app.initialize.ProcessTag
import com.meta.box.app.initialize.FileManagerInit
import com.meta.box.function.metaverse.BsPatchApplier
import com.meta.box.function.metaverse.ChoiceCardAdapter
import com.meta.box.function.metaverse.EditorActionConfigurer
import com.meta.box.function.metaverse.GameCommonFeatureHandler
import com.meta.box.function.metaverse.GameExitHandler
import com.meta.box.function.metaverse.NewStartGameHandler
import com.meta.box.function.metaverse.RebootStartGameHandler
import com.meta.box.function.metaverse.UserDataLoadHandler
import com.meta.biz.ugc.model.GameCommonFeature
import com.meta.biz.ugc.model.GameExitMsg
import com.meta.biz.ugc.model.NewStartGame
import com.meta.biz.ugc.model.RebootStartGame
import com.meta.biz.ugc.model.TSUserDataLoad
import message.MessageListenerRegistry
import com.meta.box.function.metaverse.MetaVerseAnalyticsTracker
import com.meta.box.function.metaverse.MetaVerseBridgeSetup
import com.meta.box.function.metaverse.MetaVerseCallbackRegistry
import com.meta.box.function.metaverse.MetaVerseFlags
import com.meta.box.function.metaverse.MetaVerseInitEnv
import com.meta.box.function.metaverse.OutBridgeConfigurer
import com.meta.box.function.metaverse.TrackEventAction
import com.meta.box.function.pandora.PandoraToggle
import com.meta.p4n.delegate.ValueGet
import com.meta.p4n.tags.enums.initialize.ProcessType
import config.EnvProvider
import dsl.createProject
import app.delegate.InitBlockingProvider
import app.startup4.AutoTestDetector
import hotfix2.HotfixEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ugc.editorLocalFuncListener
import com.meta.box.data.interactor.SpaceInitCoroutine
import org.koin.core.context.GlobalContext
import app.lifecycle5.MetaVerseLoader
import app.lifecycle5.MetaVerseResponses
import hotfix.HotfixManager
import app.events.PandoraCore
import app.util6.ProcessUtils
import hotfix.PluginGlobals
import org.json.JSONObject
import app.loader.PluginHost
import app.loader.StartupManager
import app.loader.readJson
import app.loader.readLibVersion
import app.loader.readZipComment
import app.dialog.protocol.ProtocolHelper
import app.delegate.AppRuntime
import app.delegate.SaveVersionAction
import app.startup.StartupProject
import tags.plus
import app.startup.task.Task
import timber.log.Timber
import trace.startTraceTaskAsync
import trace.traceTaskSync
import app.process.ProcessInfo
import app.util6.getInternalAvailableBytes
import app.util6.loggingEnabled
import java.io.File
import java.io.FileInputStream
import java.util.Collections
import java.util.regex.Pattern
import java.util.zip.CRC32
import java.util.zip.ZipFile

/**
 * Shared between the three stages and overwritten in attachContext with
 * ProtocolHelper.needsProtocolAgreement(). While it is false, attachContext starts the engine and
 * process-context tasks itself and onCreate runs agreeProtocolOnCreateAction. While it is true,
 * onAgreeProtocol does both instead, so for a given value only one of the two paths does this
 * work.
 */
var privacyAgreed = false

/**
 * Earliest stage. Koin, MMKV and the bugfix task start in parallel on IO. Koin and MMKV are
 * awaited before the developer check, and the bugfix and pandora pre-init jobs are awaited before
 * the asset, assist and debug-flag tasks. cpEventBus, started early, is awaited only at the very
 * end, together with the optional engine and virtual-startup tasks.
 */
val attachContextJob: StartupProject = createProject("attachContext") {
    val ability = BuildConfig.ability
    processType
    ability.javaClass

    val isAgreePrivacy = privacyAgreed

    val koinInit = startTraceTaskAsync("koin", ProcessTag.ALL, Dispatchers.IO) { koinInitCoroutine(this@createProject) }

    val mmkvInit = startTraceTaskAsync("mmkv", ProcessTag.ALL, Dispatchers.IO) { MMKV.initialize(application) }

    val bugfixInit = startTraceTaskAsync("bugfix", ProcessTag.ALL, Dispatchers.IO, BugfixTask(this))

    // ExternalSdCardCheck runs only after both of these awaits have returned, while bugfix keeps
    // running in the background.
    koinInit.await()

    mmkvInit.await()

    this.traceTaskSync("developer", ProcessTag.ALL, action = ExternalSdCardCheck(this))

    val pandoraPreInitJob = startTraceTaskAsync("pandoraPreInit", ProcessTag.ALL, Dispatchers.IO) { pandoraInitPreCoroutine(this@createProject) }

    val cpEventBusJob = startTraceTaskAsync("cpEventBus", ProcessTag.ALL, Dispatchers.IO) { CpEventBusTask.run(this@createProject) }

    // Both jobs must complete before the synchronous tasks below start; cpEventBus is not awaited
    // here and keeps running alongside them.
    bugfixInit.await()

    pandoraPreInitJob.await()

    val isAgreePrivacyAgain = privacyAgreed

    this.traceTaskSync("assetsPack", ProcessTag.HOST, action = MetaAssetPackInitializer(this))
    this.traceTaskSync("assist", ProcessTag.ALL, action = AssistProviderInit(this))
    this.traceTaskSync("maverick", ProcessTag.HOST, action = DebugFlagInitializer(this))

    // The host process stops its startup here when the disk is almost full.
    var shouldReturn: Boolean
    // Only the HOST process measures free space; every other process sets shouldReturn to false
    // and continues.
    if (this.processType == ProcessTag.HOST) {
        val wasLoggingEnabled = loggingEnabled
        val availableBytes = getInternalAvailableBytes(this.application)

        // The threshold is 100 * 1024 * 1024 = 104,857,600 bytes. For example, 80,000,000 free
        // bytes takes this branch, sets loggingEnabled and ends attachContext, and onCreate and
        // onAgreeProtocol then return at their loggingEnabled check.
        if (availableBytes < 100 * 1024 * 1024) {
            loggingEnabled = true
            println("磁盘空间不足: $availableBytes")
            shouldReturn = true
        } else {
            // With enough space, a LowStorageCallback is registered on the application's activity
            // lifecycle instead; the free space is printed twice, the second value read again.
            val lowStorageCallback = LowStorageCallback(this)
            this.application.registerActivityLifecycleCallbacks(lowStorageCallback)
            println("磁盘空间足够: $availableBytes")
            println("磁盘应用空间足够: ${getInternalAvailableBytes(this.application)}")
            shouldReturn = false
        }
    } else {
        shouldReturn = false
    }
    // Leaving here skips everything below, including the protocol check and the awaits on
    // cpEventBus and the optional jobs.
    if (shouldReturn) return@createProject

    startTraceTaskAsync("h5PageConfig", ProcessTag.ALL, Dispatchers.IO) { h5PageConfigCoroutine(this@createProject) }

    // Replaces the value read at the top of this stage; onCreate and onAgreeProtocol read this new
    // value.
    privacyAgreed = ProtocolHelper.needsProtocolAgreement()

    var metaVerseJob: Task? = null
    var virtualStartupJob: Task? = null

    // While the flag is false, the analytics count, engine core, process context and device id are
    // set up now, and the two returned tasks are awaited at the end of this stage.
    if (!privacyAgreed) {
        this.traceTaskSync("startupAnalytics", ProcessTag.HOST, action = ProcessCountCheck(this))

        metaVerseJob = startMetaVerseCore(this)

        virtualStartupJob = startVirtualStartup(this)

        this.traceTaskSync("deviceId", ProcessTag.ALL, action = DeviceInfoInit(this))
    }

    // Tags combine with plus, so this task is tagged for HOST, OTHER and VA_X processes.
    val target = ProcessTag.HOST.plus(ProcessTag.OTHER).plus(ProcessTag.VA_X)

    this.traceTaskSync("fixAndroidPWebView", target, action = WebViewDirFixTask(this))

    // Awaited last so cpEventBus, virtual startup and engine core can overlap with the tasks
    // above. The two optional tasks stay null when the flag was true, and the safe calls then skip
    // them.
    cpEventBusJob.await()

    virtualStartupJob?.await()

    metaVerseJob?.await()
}

/**
 * Application onCreate stage. It returns at once when loggingEnabled is true, which attachContext
 * sets on low host storage. The database merge runs on IO without an await, while the host
 * observers and recorders run inline in the listed order.
 */
val onCreateJob: StartupProject = createProject("onCreate") {
    if (loggingEnabled) return@createProject

    val isAgreePrivacy = privacyAgreed

    traceTaskSync("metaVerseCoreOnCreate", ProcessTag.METAVERSE, action = MetaVerseInitTask(this))

    startTraceTaskAsync("mergeOldDatabase", ProcessTag.HOST, Dispatchers.IO, LegacyDatabaseMergeCoroutine(this))

    traceTaskSync("observeGameCrash", ProcessTag.HOST, action = GameCrashObserver(this))

    traceTaskSync("observeGameQuit", ProcessTag.HOST, action = LifecycleTrackerInitializer(this))

    traceTaskSync("checkLocationPermission", ProcessTag.HOST, action = LocationPermissionCheck)

    traceTaskSync("diskStorageChecker", ProcessTag.HOST, action = LifecycleRegistrar(this))

    traceTaskSync("trackAppSchemeUri", ProcessTag.HOST, action = ActivityTrackerRegistrar(this))

    traceTaskSync("buglyPreInit", ProcessTag.HOST, action = BuglyPreInitAction(this))

    traceTaskSync("fixWebView", ProcessTag.HOST, action = WebViewFixAction(this))

    traceTaskSync("uploadMWLog", ProcessTag.HOST, action = MWLogUploadAction(this))

    traceTaskSync("startDownloadingFloatBall", ProcessTag.HOST, action = DownloadingFloatBallStarter)

    // Tagged ALL, unlike the HOST-only tasks before it, so every process kind that reaches this
    // line records its status.
    traceTaskSync("processStatusRecorder", ProcessTag.ALL, action = ProcessStatusRecorderAction(this))

    // When the flag is false, attachContext has already set up the engine and process context, so
    // the rest of the service setup follows directly here.
    if (!privacyAgreed) {
        agreeProtocolOnCreateAction(this)
    }
}

/**
 * Stage for after the agreement. It does nothing unless loggingEnabled is false and privacyAgreed
 * is true, the case in which attachContext skipped engine and process-context setup.
 */
val onAgreeProtocolJob: StartupProject = createProject("onAgreeProtocol") {
    if (loggingEnabled) return@createProject
    if (!privacyAgreed) return@createProject

    traceTaskSync("startupAnalytics", ProcessTag.HOST, action = ProcessCountCheck(this))

    // Engine core and virtual startup start before the device id task so they can overlap with it.
    // Both are awaited, so agreeProtocolOnCreateAction starts only after they finish.
    val metaVerseDeferred = startMetaVerseCore(this)
    val virtualStartupDeferred = startVirtualStartup(this)

    traceTaskSync("deviceId", ProcessTag.ALL, action = DeviceInfoInit(this))

    virtualStartupDeferred.await()
    metaVerseDeferred.await()

    agreeProtocolOnCreateAction(this)
}

/**
 * Remaining service setup, shared by onCreate and onAgreeProtocol. Each task is named, tagged for
 * the process kinds that run it, and either run inline or started on IO without an await, except
 * the pandora job. Every task listed after its await, from the ad setup through the final
 * floating-window step, begins only once that job has finished. cacheCdnImage is called twice,
 * before and after the archive step, and each call starts its own task. The lambda also assigns a
 * new AdFileProvider to editorLocalFuncListener.
 */
val agreeProtocolOnCreateAction: suspend StartupProject.() -> Unit = {
    val project = this
    val isAgreePrivacy = privacyAgreed

    val pandoraJob = startTraceTaskAsync("pandora", ProcessTag.ALL, Dispatchers.IO) { pandoraSetupCoroutine(project) }

    startTraceTaskAsync("initBoutique", ProcessTag.HOST, Dispatchers.IO) { boutiqueInitCoroutine() }

    traceTaskSync("initRealtimeEventCollection", ProcessTag.HOST, action = RealtimeBehaviorInitAction)

    startTraceTaskAsync("appUseData", ProcessTag.HOST, Dispatchers.IO, AppUseDataTask)

    traceTaskSync("rongIm", ProcessTag.HOST, action = CloudInitializer(this))

    val conversationListTarget = ProcessTag.HOST.plus(ProcessTag.VA_X).plus(ProcessTag.VA_P)
        .plus(ProcessTag.METAVERSE).plus(ProcessTag.MW_RENDER)

    traceTaskSync("mgsBiz", conversationListTarget, action = MgsInitTask(this))

    editorLocalFuncListener = AdFileProvider()

    startTraceTaskAsync("accountCheck", ProcessTag.ALL, Dispatchers.IO, AccountCheckTask(this))

    val gameEntry = ProcessTag.HOST.plus(ProcessTag.VA_X).plus(ProcessTag.VA_P).plus(ProcessTag.OTHER).plus(ProcessTag.METAVERSE)

    traceTaskSync("accountRegisterCpEventBus", gameEntry, action = AccountCpEventBusRegistrar)

    startTraceTaskAsync("marketingArea", ProcessTag.ALL, Dispatchers.IO, MarketingAreaTask(this))

    traceTaskSync("friendRegisterHermes", ProcessTag.ALL, action = FriendsInitializer(this))

    traceTaskSync("trackXProcessStart", ProcessTag.VA_X, action = TrackEventTask)

    traceTaskSync("virtualAppOnAppCreate", ProcessTag.ALL, action = VirtualAppInitializer(this))

    val buglyTarget = ProcessTag.HOST.plus(ProcessTag.METAVERSE).plus(ProcessTag.MW_RENDER)

    startTraceTaskAsync("bugly", buglyTarget, Dispatchers.IO, BuglyInitJob(this))

    startTraceTaskAsync("realName", ProcessTag.ALL, Dispatchers.IO, RealNameInitTask(this))

    startTraceTaskAsync("kefu", ProcessTag.HOST, Dispatchers.IO) { KefuInitTask.run() }

    traceTaskSync("subscribeGame", ProcessTag.HOST, action = AppointmentSubscribeInitializer)

    startTraceTaskAsync("gameBackTask", ProcessTag.HOST, block = GameBackTask(this))

    startTraceTaskAsync("controllerTask", ProcessTag.HOST, Dispatchers.IO) { ControllerTaskJob.run() }

    startTraceTaskAsync("getLogoffData", ProcessTag.HOST, Dispatchers.IO) { logoffCoroutine() }

    pandoraJob.await()

    traceTaskSync("jerryAd", ProcessTag.HOST, action = AppInitAction(this))

    startTraceTaskAsync("mgsPlayGame", ProcessTag.HOST, block = MgsPlayGameTask())

    startTraceTaskAsync("webThirdSchema", ProcessTag.HOST, Dispatchers.IO, WebThirdSchemaTask)

    traceTaskSync("privilege", ProcessTag.HOST, action = LiveDataObserverInit)

    traceTaskSync("emoji", ProcessTag.HOST, action = EmojiInteractorStarter)

    traceTaskSync("editorChoiceConfig", ProcessTag.HOST, action = GameStartupLauncher)

    startTraceTaskAsync("spaceManagement", ProcessTag.HOST, Dispatchers.IO) { SpaceInitCoroutine(GlobalContext.get().get(), project.application).invoke(this) }

    startTraceTaskAsync("lifecycleInteract", ProcessTag.HOST, Dispatchers.IO, LifecycleInteractorTask(this))

    traceTaskSync("gameSpalshAd", ProcessTag.HOST, action = GameSplashAction)

    traceTaskSync("douYinInit", ProcessTag.HOST, action = SdkConfigInitializer)

    traceTaskSync("ipc", ProcessTag.ALL, action = IpcInitAction(this))

    cacheCdnImage(this)

    startTraceTaskAsync("tTai", ProcessTag.HOST, Dispatchers.IO, TTaiTask())

    val archiveTarget = ProcessTag.HOST.plus(ProcessTag.METAVERSE).plus(ProcessTag.VA_P)

    traceTaskSync("archiveYH", archiveTarget, action = CoreServicesInitializer)

    startTraceTaskAsync("autoCleanUnusedFile", ProcessTag.HOST, Dispatchers.IO) { autoCleanFileCoroutine(project) }

    cacheCdnImage(this)

    traceTaskSync("friendRegisterHermes", ProcessTag.HOST, action = FriendHermesRegisterAction(this))

    startTraceTaskAsync("trackMainProcessStart", ProcessTag.HOST, Dispatchers.IO, MainProcessStartTracker(this))

    startTraceTaskAsync("trackInstalledPkgList", ProcessTag.HOST, Dispatchers.IO, InstalledPkgReportTask(this))

    traceTaskSync("initPCDN", ProcessTag.HOST, action = PcdnStartAction)

    traceTaskSync("registerProgressBroadcast", ProcessTag.HOST, action = ProgressBroadcastRegistrar(this))

    traceTaskSync("startUEService", ProcessTag.HOST, action = UeServiceStartAction(this))

    traceTaskSync("userPrivilegeRegisterHermes", ProcessTag.HOST, action = UserPrivilegeInit)

    startTraceTaskAsync("downloadGameSplash", ProcessTag.HOST, block = GameSplashDownloadCoroutine)

    startTraceTaskAsync("moveOldEditorLocalFile", ProcessTag.HOST, block = EditorFileMigrationTask())

    traceTaskSync("initConversation", ProcessTag.METAVERSE, action = ConversationInitAction)

    startTraceTaskAsync("initUploadCloud", ProcessTag.HOST, block = UploadCloudInitJob())

    startTraceTaskAsync("fileManager", ProcessTag.HOST.plus(ProcessTag.OTHER), Dispatchers.IO) { FileManagerInit().initInternal(project.application) }

    if (PandoraToggle.isOpenOutsideDownloadFloating) {
        // Started only when PandoraToggle.isOpenOutsideDownloadFloating is true at the moment this
        // line runs, which is after the pandora job has completed.
        startTraceTaskAsync("initOutsideFloating", ProcessTag.HOST, block = OutsideFloatingInitTask())
    }
}

/**
 * Sets up the current process. It records the name and application in AppRuntime, derives the
 * ProcessType from the process name and fills the PluginHost globals from the package manager. It
 * then either starts the bundled virtual core and loads its installed list, or has StartupManager
 * start the engine, and ends by running or queueing SaveVersionAction. Called from
 * startVirtualStartup: on IO in the main process, inline elsewhere.
 */
fun initProcessContext(startup: StartupProject) {
    val runtime = AppRuntime
    val app = startup.application
    val processName = startup.processName
    val metaVersion = BuildConfig.META_VERSION_NAME
    val loggerHolder = InitBlockingProvider()
    val loggerGetter = ValueGetFunction(loggerHolder)
    val envConfig = AutoTestDetector(startup.application)
    val envKeyHost = EnvKeyResolver(envConfig)

    val pandoraContext = PandoraStringFlag
    val crashHelper = CrashReportExceptionHandler
    val metricsReporter: (() -> Unit)? = InstrumentationHookInstaller

    // Assigned first, before any of the steps below that can throw.
    AppRuntime.onCatchException = crashHelper

    val startTime = System.currentTimeMillis()

    AppRuntime.processName = processName
    AppRuntime.application = app

    val pkgName = app.baseContext.packageName
    // Process names map to types by their suffix after the package name. For package a.b: a.b is
    // H, a.b:x is X, a.b:m is M, a.b:auto_test is AUTO, and a.b:p3 or a.b:p12 is P. Anything else,
    // such as a.b:p or a.b:web, is O, because matches() needs the whole name to fit and p needs at
    // least one digit.
    val envType = when {
        processName.isEmpty() -> null
        processName == pkgName -> ProcessType.H
        processName == "$pkgName:x" -> ProcessType.X
        processName == "$pkgName:m" -> ProcessType.M
        processName == "$pkgName:auto_test" -> ProcessType.AUTO
        Pattern.compile("$pkgName:p\\d+").matcher(processName).matches() -> ProcessType.P
        else -> ProcessType.O
    }

    // Only an empty process name yields null, and then this throws IllegalStateException with the
    // given message.
    checkNotNull(envType) { "finally init process type failed" }
    AppRuntime.processType = envType
    Timber.d("processType:${AppRuntime.processType}, processName:$processName")

    val currentContext = AppRuntime.processType
    // The instrumentation hook is run only in P processes.
    if (currentContext == ProcessType.P && metricsReporter != null) {
        metricsReporter()
    }

    val context = app.baseContext

    PluginHost.pandoraToggleGetter = pandoraContext
    PluginHost.context = context
    PluginHost.debugEnabled = false
    PluginHost.envKeyResolver = envKeyHost
    PluginHost.metaVersion = metaVersion
    ValueGet.DEBUG = false
    PluginHost.valueGetter = loggerGetter

    val ctx = PluginHost.context
    val pn = ctx.packageName
    val pm = ctx.packageManager
    val pkgInfo = pm.getPackageInfo(pn, 0)
    val appInfo = pkgInfo.applicationInfo

    // metaData is null when the manifest declares no meta-data. The !! then throws, and that, like
    // any lookup failure, is caught and replaced by an empty Bundle.
    val bundle = try {
        pm.getApplicationInfo(pn, PackageManager.GET_META_DATA).metaData!!
    } catch (t: Throwable) {
        t.printStackTrace()
        Bundle()
    }
    PluginHost.bundle = bundle
    // publicSourceDir is preferred, with sourceDir used when it is null.
    PluginHost.hostDir = if (appInfo.publicSourceDir != null) {
        File(appInfo.publicSourceDir)
    } else {
        File(appInfo.sourceDir)
    }
    val pluginPath = File(context.applicationInfo.dataDir, "p4n.c2e.v0")
    PluginHost.root = pluginPath

    HotfixEvents.reportCommonParams(HotfixEvents.asParams(HotfixEvents.HOTFIX_STARTUP))

    // With the virtual core enabled, this path resolves the core version, starts the core, loads
    // its installed packages and reports the outcome. Otherwise, StartupManager initializes
    // resources and starts the engine.
    if (AppRuntime.isVirtualCoreEnabled()) {
        run initVersion@{
            // A non-empty version cached in MMKV under KEY_VIRTUAL_CORE_VERSION wins and skips the
            // file lookup. A missing key returns the empty default and falls through.
            if (AppRuntime.isUseMmkv()) {
                val mmkv = AppRuntime.mmkvLazy.value
                val cachedVersion = mmkv.getString("KEY_VIRTUAL_CORE_VERSION", "")

                if (!cachedVersion.isNullOrEmpty()) {
                    AppRuntime.virtualCoreVersion = cachedVersion
                    Timber.d("by mmkv version: $cachedVersion")
                    return@initVersion
                }
            }
            val t1 = System.currentTimeMillis()

            // Any failure in this block, such as a missing c2r file or JSON without a timestamp,
            // makes the result null and selects the fallback version.
            val version = runCatching {
                val root = PluginHost.root

                val coreDir = File(root, "a00.x4i.p2h.api")

                val c2rJson = File(coreDir, "c2r").readJson()
                val c2rTimestamp = c2rJson.getLong("timestamp")

                var hostApk = File(coreDir, "p4n.h4x")

                // The zip comment of p4n.h4x is parsed as JSON. A missing file, missing comment or
                // bad JSON gives timestamp 0, so any non-negative c2r timestamp then wins the
                // comparison below.
                val hotfixTimestamp = runCatching {
                    val comment = hostApk.readZipComment()
                    val hotfixJson = JSONObject(comment)
                    hotfixJson.getLong("timestamp")
                }.getOrDefault(0L)

                Timber.d("c2r  timestamp: $c2rTimestamp, hotfixTimestamp: $hotfixTimestamp")

                // The newer source is used, and ties go to c2r. With c2r 1700 and hotfix 1600, the
                // version is read from coreDir/1700/p4n.apk; with hotfix 1800, it is read from
                // p4n.h4x.
                if (c2rTimestamp >= hotfixTimestamp) {
                    hostApk = File(File(coreDir, c2rTimestamp.toString()), "p4n.apk")
                }

                val version = hostApk.readLibVersion()
                Timber.d("by data file version: $version  cost:${System.currentTimeMillis() - t1}")
                version
            }.getOrNull()

            // Null or empty results fall back to the built-in version string, so
            // virtualCoreVersion is not empty after this.
            AppRuntime.virtualCoreVersion = if (version.isNullOrEmpty()) {
                "2023-11-17.23-11-29.09-52.3_3_0"
            } else {
                version
            }

            // Writes to MMKV only when the resolved version differs from the stored one. A version
            // taken from MMKV above returns before reaching this point.
            if (AppRuntime.isUseMmkv()) {
                val currentVersion =
                    AppRuntime.mmkvLazy.value.getString("KEY_VIRTUAL_CORE_VERSION", "")
                if (AppRuntime.virtualCoreVersion.isNotEmpty() && AppRuntime.virtualCoreVersion != currentVersion) {
                    AppRuntime.mmkvLazy.value.putString(
                        "KEY_VIRTUAL_CORE_VERSION",
                        AppRuntime.virtualCoreVersion
                    )
                }
            }

            Timber.d("initVersion version: ${AppRuntime.virtualCoreVersion}")
        }

        // The engine that comes with the app starts here with the app's context, before its
        // installed list is read.
        core.client.MetaCore.get().startup(context)

        // status stays succeed unless the lookup throws. Then it holds the exception message, or
        // text built from the exception when the message is null, and initAllInstallFailed is set.
        var status = "succeed"
        try {
            val installedList = core.client.MetaCore.get().getInstalledPackages()
            Timber.d("initAllInstallList allPackage:$installedList")
            if (installedList != null && installedList.isNotEmpty()) {
                AppRuntime.installedList.addAll(installedList)
            }
        } catch (e: Throwable) {
            status = e.message ?: "error empty:::$e"
            Timber.e(e, "initAllInstallList error")
            AppRuntime.initAllInstallFailed = true
        }
        // The event is sent on success and failure alike, with the status as its parameter.
        val installEvent = HotfixEvents.asParams(HotfixEvents.VC_INIT_INSTALLED_LIST_FAIL)
        installEvent.putParam(status, "status")
        installEvent.send()

        // Processes of type O, R and M skip this 10000 ms AppRuntime.waitMillis call; every other
        // type, such as H, X, P and AUTO, makes it.
        if (AppRuntime.processType != ProcessType.O
            && AppRuntime.processType != ProcessType.R
            && AppRuntime.processType != ProcessType.M
        ) {
            AppRuntime.waitMillis(10000L)
        }
    } else {
        StartupManager.initResources()
        StartupManager.startEngine()
    }

    val hookSaver = SaveVersionAction(runtime)
    // The hooksReady check and the add happen under the pendingTasks lock. SaveVersionAction
    // therefore runs now if hooks are ready, or is queued as a PendingTask2, without interleaving
    // with other code that locks the same list.
    synchronized(StartupManager.pendingTasks) {
        if (StartupManager.hooksReady) {
            hookSaver()
        } else {
            StartupManager.pendingTasks.add(StartupManager.PendingTask2(hookSaver))
        }
    }
    Timber.d("startup cost: ${System.currentTimeMillis() - startTime}, process:$processName")
}

/**
 * Starts the HOST-tagged CdnImageCacheTask on IO without awaiting it; each call starts a new task.
 */
fun cacheCdnImage(project: StartupProject) {
    val hostTarget = ProcessTag.HOST

    project.startTraceTaskAsync("cacheCdnImage", hostTarget, Dispatchers.IO, CdnImageCacheTask(project))
}

/**
 * Sets up the engine core and returns its Task. In the main process the setup runs on IO, tagged
 * HOST, and callers await the Task later. Elsewhere it runs inline, tagged MW_RENDER, METAVERSE
 * and AUTO.
 */
fun startMetaVerseCore(project: StartupProject): Task {
    fun metaVerseCoreInit() {
        val currentTime = System.currentTimeMillis()

        Timber.d("MetaVerse:: %s", "MetaVerse startup")
        // EnvProviderGetter supplies the EnvProvider lazily. Its provide() result goes into
        // MetaVerseInitEnv, which MetaVerseLoader.settings keeps.
        val envProviderLazy = lazy(EnvProviderGetter)
        val environment = MetaVerseInitEnv(
            project.application,
            project.processName,
            (envProviderLazy.value as EnvProvider).provide()
        )
        MetaVerseLoader.settings = environment

        val debugFlag = environment.hostTag()
        val application = environment.context
        val loaderConfig = environment.processName
        val appEnvironment = environment.onInitEnv

        // debugMode is fixed to false here and is reported with that value in the startup event
        // below.
        PluginGlobals.app = application
        PluginGlobals.debugMode = false
        PluginGlobals.hostTag = debugFlag
        PluginGlobals.loaderConfig = appEnvironment

        val pkg = application.packageName
        val appInfo = application.packageManager.getPackageInfo(pkg, 0).applicationInfo
        PluginGlobals._host = if (appInfo.publicSourceDir != null) {
            File(appInfo.publicSourceDir)
        } else {
            File(appInfo.sourceDir)
        }
        PluginGlobals._root = File(application.applicationInfo.dataDir, "p4n.c2e.v0")

        val packageName = application.packageName
        // Uses the same suffix rules as initProcessContext, applied to the process name from
        // MetaVerseInitEnv; unlike there, an empty name gives O instead of an exception.
        val pType = when {
            loaderConfig == packageName -> ProcessType.H
            loaderConfig == "$packageName:x" -> ProcessType.X
            loaderConfig == "$packageName:m" -> ProcessType.M
            loaderConfig == "$packageName:auto_test" -> ProcessType.AUTO
            Pattern.compile("$packageName:p\\d+").matcher(loaderConfig).matches() -> ProcessType.P
            else -> ProcessType.O
        }
        PluginGlobals._processType = pType

        val hostFile = PluginGlobals._host
        val soDir = File(PluginGlobals.getContext().applicationInfo.nativeLibraryDir)
        // listFiles returns null for a missing or unreadable directory. That case, like having no
        // .so file or no matching entry, makes name an empty string.
        val files = soDir.listFiles()
        // The ABI is taken from the APK entry whose CRC matches the first extracted .so file.
        val name = files?.firstOrNull { it.name.endsWith(".so") }
            ?.let { so ->
                val crcValue = runCatching {
                    // Streams the file into CRC32 in 1024-byte chunks until read returns -1. A
                    // read failure gives 0, which then matches only an entry whose stored CRC is
                    // also 0.
                    val crc32 = CRC32()
                    val buffer = ByteArray(1024)
                    FileInputStream(so).use { stream ->
                        while (true) {
                            val bytesRead = stream.read(buffer)
                            if (bytesRead <= 0) break
                            crc32.update(buffer, 0, bytesRead)
                        }
                    }
                    crc32.value
                }.getOrDefault(0L)

                // Looks for an APK entry whose path ends with the .so file's name and whose stored
                // CRC equals the computed one. For libx.so matching lib/arm64-v8a/libx.so, name
                // becomes that path.
                ZipFile(hostFile).use { zipFile ->
                    Collections.list(zipFile.entries())
                        .filter { it.name.endsWith(so.name) }
                        .firstOrNull { it.crc == crcValue }
                        ?.name
                }
            } ?: ""

        Timber.d("%s %s", "META-VERSE::", arrayOf<Any>("GET ABI $name").joinToString())
        // arm64-v8a is chosen when the matched path contains it. armeabi-v7a is chosen when the
        // path contains that, and also for an empty name or any other ABI such as x86_64.
        val abiType = when {
            name.contains("arm64-v8a") -> "arm64-v8a"
            name.contains("armeabi-v7a") -> "armeabi-v7a"
            else -> null
        } ?: "armeabi-v7a"
        PluginGlobals.hostName = abiType

        val hotfixStartupLib = PandoraCore.initialized
        val hotfixStartupEvent = PandoraCore.buildEventSender(HotfixEvents.HOTFIX_STARTUP)
        val processInit = PluginGlobals._processType
        hotfixStartupEvent.putParam(processInit.name, "process")
        hotfixStartupEvent.putParam(PluginGlobals.debugMode, "debug_mode")
        hotfixStartupEvent.send()

        MetaVerseLoader.subLoader = HotfixManager()

        Timber.d(
            "%s %s",
            "META-VERSE::",
            arrayOf<Any>("process(" + PluginGlobals.getProcessType() + ") startup").joinToString()
        )
        // Only the main process resolves the version from files and checks dex loading. Here the
        // files sit directly under the root rather than in a core subdirectory, and nothing is
        // cached in MMKV.
        if (MetaVerseLoader.isMainProcess()) {
            val timestamp = System.currentTimeMillis()

            val version = runCatching {
                val root = PluginGlobals._root

                val c2rJson = File(root, "c2r").readJson()
                val timestamp1 = c2rJson.getLong("timestamp")
                var hostApk = File(root, "p4n.h4x")
                val hotfixTimestamp = runCatching {
                    val comment = hostApk.readZipComment()
                    val hotfixJson = JSONObject(comment)
                    hotfixJson.getLong("timestamp")
                }.getOrDefault(0L)
                MetaVerseResponses.logDebug("c2r  timestamp: $timestamp1, hotfixTimestamp: $hotfixTimestamp")
                // The c2r timestamp wins when it is greater than or equal to the zip-comment
                // timestamp, which selects root/<timestamp>/p4n.apk.
                if (timestamp1 >= hotfixTimestamp) {
                    hostApk = File(File(root, timestamp1.toString()), "p4n.apk")
                }
                val version = hostApk.readLibVersion()
                MetaVerseResponses.logDebug("by data file version: $version  cost:${System.currentTimeMillis() - timestamp}")
                version
            }.getOrNull()

            // An empty result, or any failure in the block above, selects the fallback string.
            MetaVerseLoader.cachedVersion = if (version.isNullOrEmpty()) {
                "2023_10_20.23-10-20.17-19.0_0_0"
            } else {
                version
            }

            // checkLoadCoroutine with 5000 ms is called only while dexLoaded is still false; other
            // processes call completeDexLoad instead.
            if (!MetaVerseLoader.dexLoaded) {
                MetaVerseLoader.checkLoadCoroutine(5000L)
            }
        } else {
            MetaVerseLoader.completeDexLoad()
        }

        val startupApplication = project.application
        // Throws IllegalStateException with the given message if processInfo is still null. Its
        // processType is passed to the config adapter and the close listener.
        val startupState = checkNotNull(kotlin.jvm.internal.AppHelpers.processInfo) { "startup has not been started" }
        val startupTag = startupState.processType
        val registry = MetaVerseLoader
        registry.setConfig(ChoiceCardAdapter(startupApplication, startupTag))
        registry.setFrameListener(MetaVerseAnalyticsTracker)
        // Computed from the real process name; it is true only for the package name followed by
        // :m.
        MetaVerseFlags.isMProcess =
            ProcessUtils.getProcessName(startupApplication) == "${startupApplication.packageName}:m"
        Timber.d("MWEventAdapter:isMProcess = ${MetaVerseFlags.isMProcess}")
        registry.setStateListener(BsPatchApplier)
        registry.getLocalLoader().observeEvents(EditorActionConfigurer)
        registry.setCloseListener(OutBridgeConfigurer(startupApplication, startupTag))
        registry.setLogger(MetaVerseBridgeSetup)
        registry.setEventListener(TrackEventAction)
        // Set only after the config and the listeners above have been attached.
        MetaVerseCallbackRegistry.initialized.set(true)
        // The main process gives the engine its start parameters here and starts it lazily; the
        // engine's own process starts it in onCreate (metaVerseCoreOnCreate).
        if (MetaVerseLoader.isMainProcess()) {
            MetaVerseLoader.initialize(metaVerseInitParams())
        }
        // Each of the five handlers is registered for its message class before the local loader's
        // listener is set to MessageListenerRegistry::onMessage, so dispatch starts with all of
        // them in place.
        MessageListenerRegistry.register(GameCommonFeatureHandler(), GameCommonFeature::class.java)
        MessageListenerRegistry.register(GameExitHandler(), GameExitMsg::class.java)
        MessageListenerRegistry.register(RebootStartGameHandler(startupApplication), RebootStartGame::class.java)
        MessageListenerRegistry.register(UserDataLoadHandler(), TSUserDataLoad::class.java)
        MessageListenerRegistry.register(NewStartGameHandler(startupApplication), NewStartGame::class.java)
        registry.getLocalLoader().setListener(MessageListenerRegistry::onMessage)

        val cost = System.currentTimeMillis() - currentTime
        Timber.d("MetaVerse:: init cost:$cost")
    }

    val job = if (project.isMainProcess()) {
        project.startTraceTaskAsync("metaVerseCore", ProcessTag.HOST, Dispatchers.IO) {
            metaVerseCoreInit()
        }
    } else {
        val metaVerseTarget = ProcessTag.MW_RENDER.plus(ProcessTag.METAVERSE).plus(ProcessTag.AUTO)
        project.traceTaskSync("metaVerseCore", metaVerseTarget, action = ::metaVerseCoreInit)
    }
    return job
}

/**
 * Runs initProcessContext tagged ALL. In the main process it is started on IO, so the caller must
 * await the Task; in other processes it runs inline.
 */
fun startVirtualStartup(project: StartupProject): Task {
    return if (project.isMainProcess()) {
        project.startTraceTaskAsync("virtualStartup", ProcessTag.ALL, Dispatchers.IO) { initProcessContext(project) }
    } else {
        project.traceTaskSync("virtualStartup", ProcessTag.ALL) { initProcessContext(project) }
    }
}
