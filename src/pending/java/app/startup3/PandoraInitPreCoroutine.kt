package app.startup3

import app.config.ConfigRepository
import app.config.PandoraApi
import app.event2.CrossProcessEventSender
import app.event2.EventDataCleaner
import app.event2.EventDataDao
import app.event2.EventProcessor
import app.events.ConsumeEventCoroutine
import app.events.EventReporter
import app.events.EventSendFunction
import app.events.PandoraActivityCallbacks
import app.events.PandoraConfig
import app.events.PandoraCore
import app.events.PandoraRuntime
import app.events.ProcessType2
import app.pandora.DeveloperInfo
import app.pandora.DeviceInfoProvider
import app.pandora.Log2
import app.pipeline.EventPipeline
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
    val isMainProcess = startupParams.isMainProcess
    // AppCrashInitializer is passed to the param filler and the adapters below, so its application
    // is set first.
    AppCrashInitializer.application = application
    // Any PANDORA_ENV_TYPE other than "Online" or "Pre" falls back to the test environment.
    val pandoraCoreType = when(BuildConfig.PANDORA_ENV_TYPE) {
        "Online" -> PandoraConfig.Env.PROD
        "Pre" -> PandoraConfig.Env.PRE
        else -> PandoraConfig.Env.TEST
    }
    val pandoraConfig = PandoraConfig(PandoraConfig.Builder().apply {
        coreType = pandoraCoreType
        countryCode = PandoraConfig.Region.CHINA
        debug = false
        // Maps the startup process tag onto Pandora's own process type. Tags not listed become
        // OTHER.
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
    // A device info provider is created only when the config lacks one.
    if (pandoraConfig.deviceInfoProvider == null) {
        pandoraConfig.deviceInfoProvider = DeviceInfoProvider(application)
    }
    // pandoraSetupCoroutine checks this context before calling tryInit.
    PandoraCore.context = application
    PandoraCore.config = pandoraConfig
    PandoraCore.isMainProcess = pandoraConfig.isMainProcess
    PandoraRuntime.application = application
    PandoraRuntime.config = pandoraConfig
    Log2.logger = DeveloperInfo
    Log2.isDebug = pandoraConfig.debug
    // The tag becomes "<processName>-<previous TAG>", e.g. "host" and "Pandora" give
    // "host-Pandora". Running this again adds a second prefix.
    Log2.TAG = pandoraConfig.processType.processName + "-" + Log2.TAG
    val manager = PandoraCore._manager
    var initialized = false
    // The main process gets local event storage, a cleaner and a processor. Other processes skip
    // storage and forward their events to the main process.
    if (PandoraCore.isMainProcess) {
        val config = PandoraCore.config
        // With an invalid config nothing is wired and initialized stays false, so no activity
        // callbacks are registered.
        if (manager.isConfigValid(config)) {
            manager.applyConfig(config)
            val pandoraApi = PandoraApi(config.coreType, config.countryCode, manager)
            val eventReporter = EventReporter(
                config,
                manager.httpMonitor,
                manager.abTestManager,
                manager.internalEventSender,
                manager.deviceInfo.value
            )
            val configRepository = ConfigRepository(PandoraRuntime.storage(), pandoraApi, eventReporter)
            manager.configRepository = configRepository
            if (config.enableHttpMonitor) {
                val httpMonitor = manager.httpMonitor
                // httpMonitor may be null even when monitoring is enabled, and then this wiring is
                // skipped.
                httpMonitor?.pandoraApi = pandoraApi
                httpMonitor?.eventReporter = eventReporter
            }
            manager.eventPipeline = EventPipeline(pandoraApi, eventReporter, manager, configRepository)
            val eventDataDao = EventDataDao()
            manager.eventDataDao = eventDataDao
            val eventDataCleaner = EventDataCleaner(eventDataDao, manager.configRepository)
            manager.eventProcessor = EventProcessor(
                config.debug,
                pandoraApi,
                manager.eventDataDao,
                eventReporter,
                eventDataCleaner,
                manager.configRepository
            )
            // startTime is taken before the core fields are set, so the time passed here covers
            // the whole setup above.
            manager.markInitialized(startTime)
            initialized = true
        }
    } else {
        // The cross-process sender is created before the config check, so it exists even when init
        // fails.
        PandoraCore.otherProcessEventSender = CrossProcessEventSender(PandoraCore.context)
        val config = PandoraCore.config
        initialized = manager.isConfigValid(config)
        if (initialized) {
            manager.applyConfig(config)
            val pandoraApi = PandoraApi(config.coreType, config.countryCode, manager)
            val eventReporter = EventReporter(
                config,
                manager.httpMonitor,
                manager.abTestManager,
                manager.internalEventSender,
                manager.deviceInfo.value
            )
            val configRepository = ConfigRepository(PandoraRuntime.storage(), pandoraApi, eventReporter)
            manager.configRepository = configRepository
            if (config.enableHttpMonitor) {
                val httpMonitor = manager.httpMonitor
                httpMonitor?.pandoraApi = pandoraApi
                httpMonitor?.eventReporter = eventReporter
            }
            manager.eventPipeline = EventPipeline(pandoraApi, eventReporter, manager, configRepository)
            manager.markInitialized(startTime)
        }
        // The event-consuming coroutine starts on the manager only after a successful init. It
        // hands events to the cross-process sender.
        if (initialized) {
            // 非主进程的事件转发给主进程
            val eventSendFunction = EventSendFunction(PandoraCore.otherProcessEventSender)
            manager.launch(block = ConsumeEventCoroutine(manager, eventSendFunction, null))
        }
    }
    if (initialized) {
        // Registered only after a valid config, so an uninitialized Pandora receives no activity
        // callbacks.
        PandoraCore.context.registerActivityLifecycleCallbacks(PandoraActivityCallbacks())
    }
}
