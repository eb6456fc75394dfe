/*
 * Pre-initializes the Pandora event tracking library for the current process. A PandoraConfig is
 * built from the build's environment string and the startup process tag, then published with the
 * application to the PandoraCore, Pandora and Log2 singletons. If the manager accepts pre-init,
 * the API client, event reporter, config repository and monitor handler are wired onto it. Where
 * PandoraCore is enabled, the manager also gets an EventSender and an EventStore. Otherwise a
 * CrossProcessEventSender is installed, and a coroutine on the manager forwards consumed events
 * through it.
 */
package app.startup3

import app.config.ConfigRepository
import app.config.PandoraApi
import app.event2.CrossProcessEventSender
import app.event2.EventSender
import app.event2.EventStore
import app.events.ConsumeEventCoroutine
import app.events.DeviceInfo2
import app.events.EventReporter
import app.events.EventSendFunction
import app.events.Pandora
import app.events.PandoraConfig
import app.events.PandoraCore
import app.events.PandoraEvents
import app.events.ProcessType2
import app.events.ServerEndpoints
import app.httpmonitor.MonitorHandler
import app.pandora.AppHelper
import app.pandora.DeviceInfoProvider
import app.pandora.ForegroundTracker
import app.pandora.Log2
import app.startup.StartupProject
import com.meta.box.BuildConfig
import com.meta.box.app.initialize.AddAbTestParamsAdapter
import com.meta.box.app.initialize.AddEventParamsAdapter
import com.meta.box.app.initialize.AppCrashInitializer
import com.meta.box.app.initialize.CommonParamsFiller
import com.meta.box.app.initialize.CounterIncrementAction
import com.meta.box.app.initialize.ProcessTag
import kotlinx.coroutines.launch

/**
 * pandora埋点库
 */
suspend fun pandoraInitPreCoroutine(startupParams: StartupProject) {

    val application = startupParams.application
    val processType = startupParams.processType
    val isMainProcess = startupParams.isMainProcess()
    AppCrashInitializer.context = application
    // Any value other than Online or Pre falls back to the test environment.
    val pandoraCoreType = when(BuildConfig.PANDORA_ENV_TYPE) {
        "Online" -> PandoraConfig.Env.PROD
        "Pre" -> PandoraConfig.Env.PRE
        else -> PandoraConfig.Env.TEST
    }
    val pandoraConfig = PandoraConfig(PandoraConfig.Builder().apply {
        coreType = pandoraCoreType
        // CHINA is the region that serverEndpoints maps to CnServerEndpoints.
        countryCode = PandoraConfig.Region.CHINA
        debug = false
        // Any process tag not listed here maps to OTHER, whose process name then also prefixes the
        // Log2 tag.
        this.processType = when (processType) {
            ProcessTag.HOST -> ProcessType2.HOST
            ProcessTag.VA_X -> ProcessType2.VA_X
            ProcessTag.VA_P -> ProcessType2.VA_P
            ProcessTag.METAVERSE -> ProcessType2.METAVERSE
            ProcessTag.MW_RENDER -> ProcessType2.MW_RENDER
            ProcessTag.AUTO -> ProcessType2.AUTO
            else -> ProcessType2.OTHER
        }
        enableAutoTrack = true
        enableFingerPrintTrack = true
        enableEventFilter = true
        realDebugEvent = true
        extraDimensionBuild = BuildConfig.META_VERSION_NAME
        commonParamsFiller = CommonParamsFiller(AppCrashInitializer)
        addEventParamsAdapter = AddEventParamsAdapter(AppCrashInitializer)
        addAbTestParamsAdapter = AddAbTestParamsAdapter(AppCrashInitializer)
        androidIdAction = CounterIncrementAction
    })

    // 初始化
    val startTime = System.currentTimeMillis()
    // A provider already on the config is kept, and only a missing one is replaced with a
    // DeviceInfoProvider for the application.
    if (pandoraConfig.deviceInfoProvider == null) {
        pandoraConfig.deviceInfoProvider = DeviceInfoProvider(application)
    }
    PandoraCore.context = application
    PandoraCore.config = pandoraConfig
    // enabled comes from the config's own isMainProcess and decides which of the two branches
    // below runs.
    PandoraCore.enabled = pandoraConfig.isMainProcess
    Pandora.appContext = application
    Pandora.config = pandoraConfig
    Log2.logger = AppHelper
    Log2.isDebug = pandoraConfig.debug
    // The existing TAG is kept as a suffix, so each run of this function adds one more
    // process-name prefix.
    Log2.TAG = pandoraConfig.processType.processName + "-" + Log2.TAG
    // This one manager is shared with PandoraEvents and receives all of the wiring below.
    val manager = PandoraCore.manager
    PandoraEvents.pandoraManager = manager
    var initialized = false
    // The main process gets local event storage and the event sender. Other processes skip
    // storage and forward their events to the main process.
    if (PandoraCore.enabled) {
        val config = pandoraConfig
        // A second pre-init is refused: nothing is wired and initialized stays false, so no
        // activity callbacks are registered.
        if (manager.markPreInitialized(config)) {
            manager.preInit(config)
            val pandoraApi = PandoraApi(serverEndpoints(config), config.appKey, manager)
            // The reporter serves as common params for the AB test object and is passed to the
            // config repository, monitor handler and sender built from it.
            val eventReporter = EventReporter(
                config,
                manager.abTest,
                manager.getInternalEventSender(),
                DeviceInfo2()
            )
            val configRepository = ConfigRepository(Pandora.storage, pandoraApi, eventReporter)
            manager.configRepository = configRepository
            // abTest may be null, in which case the safe calls skip both assignments.
            manager.abTest?.api = pandoraApi
            manager.abTest?.commonParams = eventReporter
            // The monitor handler collects the request timings of every process (StartMonitorTask).
            manager.monitorHandler = MonitorHandler(pandoraApi, eventReporter, manager, configRepository)
            manager.eventSender = EventSender(pandoraApi, eventReporter, manager, configRepository)
            val eventDataDao = EventStore()
            manager.eventDataDao = eventDataDao
            manager.logPreInitSuccess(startTime)
            initialized = true
        }
    } else {
        // The cross-process sender is installed before markPreInitialized, so it is set even when
        // pre-init is refused.
        val otherProcessEventSender = CrossProcessEventSender(application)
        PandoraCore.eventSenderHandle = otherProcessEventSender
        val config = pandoraConfig
        // Unlike the main branch, this path wires no EventSender, EventStore or abTest fields.
        initialized = manager.markPreInitialized(config)
        if (initialized) {
            manager.preInit(config)
            val pandoraApi = PandoraApi(serverEndpoints(config), config.appKey, manager)
            val eventReporter = EventReporter(
                config,
                manager.abTest,
                manager.getInternalEventSender(),
                DeviceInfo2()
            )
            val configRepository = ConfigRepository(Pandora.storage, pandoraApi, eventReporter)
            manager.configRepository = configRepository
            manager.monitorHandler = MonitorHandler(pandoraApi, eventReporter, manager, configRepository)
            manager.logPreInitSuccess(startTime)
        }
        if (initialized) {
            // 非主进程的事件转发给主进程
            val eventSendFunction = EventSendFunction(otherProcessEventSender)
            // launch on the manager makes it the scope of the forwarding coroutine, so this
            // returns at once while consumption continues in the background.
            manager.launch { ConsumeEventCoroutine(manager, eventSendFunction)() }
        }
    }
    if (initialized) {
        // Registered only after a successful pre-init, so an uninitialized Pandora receives no
        // activity callbacks.
        application.registerActivityLifecycleCallbacks(ForegroundTracker())
    }
}

/**
 * The backend endpoints of the config's region, in the config's environment.
 */
private fun serverEndpoints(config: PandoraConfig): ServerEndpoints = when (config.countryCode) {
    // With no else branch, this when must cover every Region value.
    PandoraConfig.Region.CHINA -> ServerEndpoints.CnServerEndpoints(config.coreType)
    PandoraConfig.Region.OVERSEAS -> ServerEndpoints.OverseasServerEndpoints(config.coreType)
}
