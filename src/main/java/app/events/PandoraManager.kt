/*
 * Holds the shared state of the event SDK and moves it through three ordered states: preInit
 * stores the config, sets the session id and builds the internal sender plus the optional AB test,
 * feature flag and domain managers, and markInitialized moves it to the last state. Events built
 * by createEventData carry a fresh UUID, wall-clock and boot-relative timestamps and the session
 * id, and are sent through eventFlow. HTTP monitors created here write into monitorFlow, which
 * consumeMonitorEvents drains into the monitor handler. The class is its own coroutine scope on
 * Pandora's dispatcher, so work launched with it as scope runs there.
 */
package app.events

import android.os.SystemClock
import app.abtest.ABTestManager
import app.config.ConfigRepository
import app.domain.DomainManager
import app.domain.DomainStatus
import app.domain.DomainUrl
import app.event2.DataSender
import app.event2.EventSender
import app.event2.EventStore
import app.event2.EventWrapper2
import app.event2.InternalEventSender
import app.events.PandoraConfig.EnvType
import app.featureflag.FeatureFlagManager
import app.httpmonitor.MonitorEvent
import app.httpmonitor.MonitorHandler
import app.httpmonitor.MonitorImpl
import app.pandora.Log2
import com.meta.pandora.data.entity.Event
import com.meta.pandora.data.entity.EventData
import com.meta.pandora.data.entity.Params
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class PandoraManager : CoroutineScope {

  private val coroutineScope = CoroutineScope(Pandora.dispatcher)

  @Volatile
  private var state = STATE_UNINITIALIZED

  lateinit var config: PandoraConfig
  /**
   * Boot-relative time captured when the manager is constructed, not when it is initialized.
   */
  val startTime = SystemClock.elapsedRealtime()

  /**
   * Created with default capacity, so it is a rendezvous channel and each send suspends until a
   * receiver takes the element.
   */
  val eventFlow = Channel<EventData>()
  private val monitorFlow = Channel<MonitorEvent>()

  internal var firstRun = true

  /**
   * Delegates to a scope on Pandora.dispatcher, so MonitorImpl and DomainManager, which receive
   * this manager as their scope, launch there.
   */
  override val coroutineContext: CoroutineContext
    get() = coroutineScope.coroutineContext

  lateinit var eventSender: EventSender
  @JvmField var abTest: ABTestManager? = null
  var featureFlag: FeatureFlagManager? = null
  var dynamicDomain: DomainManager? = null
  lateinit var monitorHandler: MonitorHandler
  lateinit var configRepository: ConfigRepository
  lateinit var eventDataDao: EventStore
  @JvmField var internalEventSender: InternalEventSender? = null
  var dataSender: DataSender? = null

  lateinit var sessionId: String

  /**
   * Suspends until monitorFlow is closed; a flow from consumeAsFlow can be collected only once, so
   * only one caller per manager may run this at a time.
   */
  suspend fun consumeMonitorEvents() {
    if (Log2.isDebug) {
      Log2.logger.d(Log2.TAG, "MonitorHandler start consume event")
    }
    val collector = MonitorResultCollector(monitorHandler)
    monitorFlow.consumeAsFlow().collect(collector)
  }

  fun createEventData(event: Event, params: Params?): EventData {
    // Events can only be built after preInit has stored the config and, through initSession, the
    // session id.
    if (!this::config.isInitialized) {
      throw RuntimeException("pandora not preInit yet")
    }

    val sessionId = sessionId
    // Null params mean neither immediate sending nor the all-cache flag.
    val withImmediately = params?.isImmediately ?: false
    val withAllCache = params?.isWithAllCache ?: false
    val currentMilliSeconds = System.currentTimeMillis()
    val eventId = UUID.randomUUID().toString()
    val bootTime = SystemClock.elapsedRealtime()
    return EventData(
      event = event,
      uuid = eventId,
      timestamp = currentMilliSeconds,
      sessionId = sessionId,
      elapsedRealtime = bootTime,
      params = params,
      isImmediately = withImmediately,
      withAllCache = withAllCache
    )
  }

  // True from pre-init on: ForegroundTracker, the only reader, is registered right after pre-init,
  // and full init waits for the protocol agreement.
  val isInitialized: Boolean
    get() = state >= STATE_PRE_INITIALIZED

  /**
   * Returns false only when already fully initialized; any earlier state, including uninitialized,
   * moves straight to initialized.
   */
  fun markInitialized(pandoraConfig: PandoraConfig): Boolean {
    if (state == STATE_INITIALIZED) {
      if (Log2.isDebug) {
        Log2.logger.d(
          Log2.TAG,
          "already initialized in " + pandoraConfig.appInfo.packageName
        )
      }
      return false
    }
    state = STATE_INITIALIZED
    return true
  }

  /**
   * Rejects both a repeated pre-init and a pre-init after full init, because the states are
   * compared in order.
   */
  fun markPreInitialized(pandoraConfig: PandoraConfig): Boolean {
    if (state >= STATE_PRE_INITIALIZED) {
      if (Log2.isDebug) {
        Log2.logger.d(
          Log2.TAG,
          "already pre initialized in " + pandoraConfig.appInfo.packageName
        )
      }
      return false
    }
    state = STATE_PRE_INITIALIZED
    return true
  }

  fun reportDomainUrl(url: String) {
    val dynamicDomain = this.dynamicDomain ?: return
    // The check runs on the domain manager's own scope, so reporting never blocks the caller; the
    // result of await is not used.
    dynamicDomain.coroutine.launch {
      dynamicDomain.check(url, false).await()
    }
  }

  fun rewriteUrl(url: String): String {
    val dynamicDomain = this.dynamicDomain ?: return url
    // In the NotWork environment the URL is not parsed, which leads to the original URL being
    // returned.
    val domainUrl = if (dynamicDomain.env == DomainStatus.NotWork) null else {
      DomainUrl.Parser.parse(url)
    }
    val domain = domainUrl?.let { dynamicDomain.store.resolveCanonical(it) }
    // Only when parsing succeeds and a canonical domain is stored is the URL rebuilt from the
    // stored protocol and host plus the parsed remainder kept in last.
    return if (domainUrl != null && domain != null) {
      "${domain.protocol}://${domain.host}${domainUrl.last}"
    } else url
  }

  fun flushAllEvents() {
    if (this::eventSender.isInitialized.not()) {
      if (Log2.isDebug) {
        Log2.logger.e(Log2.TAG, "pandora not init yet!!!")
      }
      return
    }
    // trySend does not suspend, so this can be called from non-coroutine code; its result is not
    // checked.
    eventSender.signals.trySend(EventSender.Signal.All)
  }

  fun getInternalEventSender(): InternalEventSender {
    return internalEventSender
      ?: throw RuntimeException("pandora not init yet")
  }

  fun createMonitorTask(url: String): MonitorImpl {
    val config = if (this::configRepository.isInitialized) configRepository else null

    // Falls back to a 600 ms slow threshold when the repository is not set yet or has no strategy
    // or value.
    val minResponseTime = config?.getMonitorStrategy()?.min_response_time ?: 600L

    // Drops the query string, so a URL of the form path?a=1 is monitored as path.
    val urlValid = url.split("?").first()
    val monitor = MonitorImpl(
      url = urlValid,
      channel = monitorFlow,
      coroutineScope = this,
      reportSuccess = this.config.monitorEnabled,
      slowThresholdMs = minResponseTime
    )

    return monitor
  }

  fun initSession() {
    // A new session gets a random id that is persisted under pd_session_id so that a later start
    // without newSession can reuse it.
    if (config.newSession) {
      sessionId = UUID.randomUUID().toString()
      if (Log2.isDebug) {
        Log2.logger.d(Log2.TAG, "create new session:$sessionId")
      }
      Pandora.storage.put("pd_session_id", sessionId)
    } else {
      // 将sessionId设置为上一次保存的
      sessionId = Pandora.storage["pd_session_id"]
    }
  }

  fun preInit(pandoraConfig: PandoraConfig) {
    if (Log2.isDebug) {
      Log2.logger.d(
        Log2.TAG,
        "pre initialize in " +
          pandoraConfig.appInfo.packageName +
          ",version:4.18.5"
      )
    }
    // The config must be stored first: initSession and InternalEventSender both read it.
    config = pandoraConfig

    initSession()
    firstRun = true

    // Created before the domain manager, whose tracker comes from getInternalEventSender and would
    // otherwise throw.
    internalEventSender = InternalEventSender(Pandora.storage, config, this)

    // enable ABTest
    if (pandoraConfig.enableAbTest) {
      if (Log2.isDebug) {
        Log2.logger.d(Log2.TAG, "enable ABTest")
      }
      abTest = ABTestManager(Pandora.storage)
    }

    // enable Feature Flag
    if (pandoraConfig.enableFeatureFlag) {
      if (Log2.isDebug) {
        Log2.logger.d(Log2.TAG, "enable FeatureFlag")
      }
      featureFlag = FeatureFlagManager(Pandora.storage)
    }

    if (pandoraConfig.enableDynamicDomain) {
      // Dev maps to NotWork, which makes rewriteUrl return every URL unchanged.
      val env = when (pandoraConfig.envType) {
        EnvType.Prod -> DomainStatus.ONLINE
        EnvType.Pre -> DomainStatus.PRE
        EnvType.Dev -> DomainStatus.NotWork
      }
      if (Log2.isDebug) {
        Log2.logger.d(Log2.TAG, "enable DynamicDomain,env:$env")
      }
      dynamicDomain = DomainManager(
        env = env,
        coroutine = this,
        selfPackageName = defaultFactory.packageName,
        appVersion = defaultFactory.versionName,
        tracker = getInternalEventSender()
      )
    }
  }

  /**
   * Built on first access, which in this class happens only when dynamic domain is enabled.
   */
  private val defaultFactory by lazy { DeviceInfo2() }

  fun logInitSuccess(startMs: Long) {
    // startMs must come from System.currentTimeMillis; a start of 1000 read at 1250 logs 250ms.
    val cost = System.currentTimeMillis() - startMs
    if (Log2.isDebug) {
      Log2.logger.d(
        Log2.TAG,
        "initialization was successful in " + config.appInfo.packageName + ","
          + "taking " + cost + "ms"
      )
    }
  }

  fun logPreInitSuccess(startMs: Long) {
    val cost = System.currentTimeMillis() - startMs
    if (Log2.isDebug) {
      Log2.logger.d(
        Log2.TAG,
        "pre initialization was successful in " + config.appInfo.packageName + ","
          + "taking " + cost + "ms"
      )
    }
  }

  fun getAbTest(): ABTestManager {
    // Throws IllegalStateException when disabled; when enabled, preInit has assigned abTest, so
    // the non-null assertion holds after preInit.
    check(config.enableAbTest) { "ABTest is not enabled" }
    return abTest!!
  }

  companion object {
    /** The init states, in order: markPreInitialized compares with >=. */
    const val STATE_UNINITIALIZED = 0
    const val STATE_PRE_INITIALIZED = 1
    const val STATE_INITIALIZED = 2
  }

  fun sendEvent(event: Event, block: (Params.() -> Unit)) {
    // The params start with the event's kind and are then filled by the caller's block before the
    // event data is built, which throws before preInit.
    val params = Params(kind = event.kind)
    block.invoke(params)
    val eventData = createEventData(event, params)
    EventWrapper2(eventData, eventFlow, this).send()
  }
}
