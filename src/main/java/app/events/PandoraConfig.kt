package app.events

import android.content.pm.ApplicationInfo
import app.pandora.DeviceInfoSource
import com.meta.box.BuildConfig
import com.meta.pandora.data.entity.CommonParams
import com.meta.pandora.data.entity.Event

/**
 * The pandora SDK's settings, made from a [Builder] at start-up.
 */
class PandoraConfig(builder: Builder) {

    /** The backend environment events and config go to. */
    enum class Env { PROD, PRE, TEST }

    /** The environment as the dynamic-domain service names it. */
    enum class EnvType { Prod, Pre, Dev }

    /** Which region's endpoints serve this app. */
    enum class Region { CHINA, OVERSEAS }

    class Builder {
        var coreType: Env = Env.PROD
        var countryCode: Region = Region.CHINA
        var appKey: String = BuildConfig.APPLICATION_ID
        var debug: Boolean = false
        var processType: ProcessType2 = ProcessType2.HOST
        var enableAutoTrack: Boolean = false
        var enableFingerPrintTrack: Boolean = false
        var enableEventFilter: Boolean = false
        var realDebugEvent: Boolean = false
        var extraDimensionBuild: String = ""
        var enableAbTest: Boolean = true
        var enableFeatureFlag: Boolean = true
        var enableConfigCollect: Boolean = true
        var enableDynamicDomain: Boolean = false
        var enableMonitor: Boolean = false
        var enableHttpMonitor: Boolean = false
        var newSession: Boolean = true
        var autoFlush: Boolean = true
        var commonParamsFiller: ((CommonParams) -> Unit)? = null
        var addEventParamsAdapter: ((Event, CommonParams) -> Unit)? = null
        var addAbTestParamsAdapter: ((CommonParams) -> Unit)? = null
        var androidIdAction: (() -> Unit)? = null
        var deviceInfoProvider: DeviceInfoSource? = null
    }

    /** Asks [deviceInfoProvider] for the network type; EventReporter keeps the answer 10 s. */
    class NetworkInfoProvider(private val config: PandoraConfig) {
        var lastCheckTime = 0L
        var networkType: String? = null

        fun queryNetworkType(): String? = config.deviceInfoProvider?.getNetworkType()
    }

    val coreType: Env = builder.coreType
    val env: Env get() = coreType
    val envType: EnvType
        get() = when (coreType) {
            Env.PROD -> EnvType.Prod
            Env.PRE -> EnvType.Pre
            Env.TEST -> EnvType.Dev
        }
    val countryCode: Region = builder.countryCode
    val appKey: String = builder.appKey
    val debug: Boolean = builder.debug
    val processType: ProcessType2 = builder.processType
    val isMainProcess: Boolean get() = processType == ProcessType2.HOST
    val enableAutoTrack: Boolean = builder.enableAutoTrack
    val enableFingerPrintTrack: Boolean = builder.enableFingerPrintTrack
    val enableEventFilter: Boolean = builder.enableEventFilter
    val realDebugEvent: Boolean = builder.realDebugEvent
    val extraDimensionBuild: String = builder.extraDimensionBuild
    val enableAbTest: Boolean = builder.enableAbTest
    val enableFeatureFlag: Boolean = builder.enableFeatureFlag
    val enableConfigCollect: Boolean = builder.enableConfigCollect
    val enableDynamicDomain: Boolean = builder.enableDynamicDomain
    val enableMonitor: Boolean = builder.enableMonitor
    val enableHttpMonitor: Boolean = builder.enableHttpMonitor
    val monitorEnabled: Boolean get() = enableMonitor
    val newSession: Boolean = builder.newSession

    /** Send all stored events when the app goes to the background. */
    val autoFlush: Boolean = builder.autoFlush
    val androidIdAction: (() -> Unit)? = builder.androidIdAction

    /** Fills the common params of every event. */
    val personalParamsProvider: ((CommonParams) -> Unit)? = builder.commonParamsFiller

    /** Fills the common params sent with A/B test requests. */
    val extraParamsProvider: ((CommonParams) -> Unit)? = builder.addAbTestParamsAdapter

    /** Adds the app's params to one event. */
    val mixToolsProvider: ((Event, CommonParams) -> Unit)? = builder.addEventParamsAdapter

    var deviceInfoProvider: DeviceInfoSource? = builder.deviceInfoProvider

    /** Run once, on the main thread, when the first A/B test config has arrived. */
    var initCallback: (() -> Unit)? = null

    /** Run on the main thread each time the A/B test config changes. */
    var updateCallback: (() -> Unit)? = null

    val networkInfoProvider: NetworkInfoProvider by lazy { NetworkInfoProvider(this) }

    /** The app the SDK runs in. */
    val appInfo: ApplicationInfo get() = Pandora.appContext.applicationInfo
}
