/*
 * Coordinates two-stage startup of the MetaVerse engine: first a hotfix dex load through
 * subLoader, then engine initialization through MetaVerseCore. Each stage uses a double-checked
 * flag under its own lock. Callers that need the dex either force the load with runAfterDexLoaded
 * or queue work that completeDexLoad drains. initialize chooses a delayed coroutine on the main
 * process or an immediate performInitialization elsewhere, and performInitialization forces the
 * dex load before touching the engine. subLoader must be assigned before any path reaches
 * completeDexLoad.
 */
package app.lifecycle5

import android.os.Looper
import android.util.Log
import com.meta.p4n.tags.enums.initialize.ProcessType
import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore
import hotfix.HotfixManager
import app.lifecycle5.MetaVerseResponses.logDebug
import com.meta.box.function.metaverse.MetaVerseInitEnv
import hotfix.PluginGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * Every MetaverseService call goes to MetaVerseProviders.service, except available, which is
 * overridden below.
 */
object MetaVerseLoader : MetaverseService by MetaVerseProviders.service {

  private val providers = MetaVerseProviders

  lateinit var settings: MetaVerseInitEnv
  var cachedVersion: String
  lateinit var subLoader: HotfixManager
  lateinit var initParams: InitParams
  /**
   * Set only inside completeDexLoad, under dexLock, after loadHotfix returns; the helpers read it
   * without the lock as a fast path.
   */
  var dexLoaded: Boolean = false
  /**
   * 0 before any attempt, 1 while MetaVerseCore initialization is in progress, 2 after success, 3
   * after a reported failure.
   */
  private var initState: Int = 0
  /**
   * Holds work queued by runOnDexLoaded before loading; completeDexLoad runs it and then clears
   * it.
   */
  private val onDexLoadedTasks: Lazy<ArrayList<() -> Unit>> = lazy { ArrayList() }
  private val onInitTasks: Lazy<ArrayList<() -> Unit>> = lazy { ArrayList() }
  private val dexLock: Any = Any()
  private val initLock: Any = Any()
  private val coroutineScope: Lazy<CoroutineScope> = lazy { CoroutineScope(Dispatchers.Main) }

  init {
    cachedVersion = ""
  }

  private fun logInfo(vararg msg: Any?) {
    Logger2.log("", "META-VERSE::", msg.joinToString())
  }

  /**
   * The unlocked check skips the monitor once loading is done, and the recheck stops a second
   * thread from calling loadHotfix again. Queued tasks run on this thread while dexLock is held.
   * If loadHotfix throws, dexLoaded stays false and the queue is kept.
   */
  fun completeDexLoad() {
    if (dexLoaded) return
    synchronized(dexLock) {
      if (dexLoaded) return
      subLoader.loadHotfix()
      dexLoaded = true
      // Execute pending tasks
      onDexLoadedTasks.value.forEach { it.invoke() }
      onDexLoadedTasks.value.clear()
    }
  }

  /**
   * Returns action's result. If the dex is not loaded on the main process, it is first loaded
   * synchronously, and catchAction is returned if dexLoaded is still false afterwards.
   */
  fun runAfterDexLoaded(catchAction: Any?, action: () -> Any?): Any? {
    if (isMainProcess() && !dexLoaded) {
      synchronized(dexLock) {
        if (dexLoaded) {
          return action()
        } else {
          logInfo("blockWaitDexLoadedRun ${Log.getStackTraceString(RuntimeException("blockWaitDexLoadedRun"))}")
          // This thread already holds dexLock; JVM monitors are reentrant, so the nested
          // synchronized inside completeDexLoad does not deadlock.
          completeDexLoad()
          return if (dexLoaded) action() else catchAction
        }
      }
    }
    return action()
  }

  /**
   * Never forces loading. On the main process before loading, action waits in the queue for
   * completeDexLoad; in all other cases it runs immediately.
   */
  fun runOnDexLoaded(action: () -> Unit) {
    if (isMainProcess() && !dexLoaded) {
      synchronized(dexLock) {
        if (dexLoaded) {
          action()
        } else {
          logInfo("onDexLoadedRun ${Log.getStackTraceString(RuntimeException("onDexLoadedRun"))}")
          onDexLoadedTasks.value.add(action)
        }
      }
    } else {
      action()
    }
  }

  /**
   * The IO coroutine calls checkLoad, which forces completeDexLoad after delayMillis if nothing
   * has loaded the dex by then.
   */
  fun checkLoadCoroutine(delayMillis: Long) {
    coroutineScope.value.launch(Dispatchers.IO) {
      checkLoad(delayMillis)
    }
  }

  fun getLocalLoader(): MetaverseBridge {
    return providers.bridge
  }

  fun getService(): MetaverseService {
    return providers.service
  }

  fun getHotfixLoader(): MetaverseView {
    return providers.view
  }

  fun isMainProcess(): Boolean {
    return PluginGlobals.getProcessType() == ProcessType.H
  }

  fun isDexLoaded(): Boolean {
    return dexLoaded
  }

  /**
   * Success maps to 2 and failure to 3, and a repeated report of the same outcome is ignored. For
   * example, false then true moves the state 3 to 2 and runs the init tasks once.
   */
  fun updateInitState(isSuccess: Boolean) {
    synchronized(initLock) {
      val newState = if (isSuccess) 2 else 3
      if (initState != newState) {
        initState = newState
        if (isSuccess) {
          onInitTasks.value.forEach { it.invoke() }
          onInitTasks.value.clear()
        }
      }
    }
  }

  // region Initialization Logic
  fun performInitialization(params: InitParams) {
    // Dex loading is forced first. If it still has not completed, the method returns without
    // touching the engine.
    if (!dexLoaded) {
      synchronized(dexLock) {
        if (!dexLoaded) {
          completeDexLoad()
        }
      }
    }

    if (!dexLoaded) return // Exit if DEX isn't loaded
    if (isInitialized()) {
      logDebug("${PluginGlobals.getProcessType()} already initialized")
      return
    }

    // This is read outside initLock, so it only gives a fast skip; the state is checked again
    // under the lock.
    if (initState == 1) {
      logDebug("${PluginGlobals.getProcessType()} already start init")
      return
    }

    synchronized(initLock) {
      // If the service already answers, success is recorded without calling MetaVerseCore again.
      // updateInitState re-enters initLock safely.
      if (getService().available()) {
        if (initState != 2) {
          updateInitState(true)
        }
      } else {
        if (initState != 1) {
          initState = 1
          logDebug("initialize MetaVerse Version ${version()}")
          // MetaVerseCore.initialize always runs on the main thread. When the caller is on another
          // thread, such as lazyInitialize's IO coroutine, the call is posted through the main
          // dispatcher.
          if (Looper.getMainLooper() != Looper.myLooper()) {
            coroutineScope.value.launch(Dispatchers.Main) {
              MetaVerseCore.get().initialize(PluginGlobals.getContext(), params.toInitMap())
            }
          } else {
            MetaVerseCore.get().initialize(PluginGlobals.getContext(), params.toInitMap())
          }
        }
      }
    }
  }
  // endregion

  // region Lazy Initialization
  fun initialize(params: InitParams, asyncInit: Boolean = true) {
    // The params are stored so that lazyInitialize and blockWaitInitializedRun can start
    // initialization later without arguments.
    initParams = params
    if (isMainProcess() && asyncInit) {
      logDebug("initialize MetaVerse lazy on Main Process")
      // On the main process, initialization is deferred by 10 seconds unless
      // blockWaitInitializedRun starts it sooner.
      lazyInitialize(10000L)
    } else {
      performInitialization(params)
      logDebug("initialize MetaVerse Version ${MetaVerseCore.get().version()}")
    }
  }

  fun lazyInitialize(delayMillis: Long) {
    if (isInitialized()) return
    if (!::initParams.isInitialized) return // Check if params are actually set

    coroutineScope.value.launch(Dispatchers.IO) {
      delay(delayMillis)
      performInitialization(initParams)
    }
  }

  /**
   * Requires both the recorded success state and a live answer from the service.
   */
  fun isInitialized(): Boolean {
    return initState == 2 && getService().available()
  }

  /** Whether the engine is initialized and its service can be called. */
  override fun available(): Boolean = isInitialized()
  // endregion

  // region Execution Logic
  fun <T> blockWaitInitializedRun(action: () -> T): T {
    // In every path the action runs. Before that, on the main process, initialization is attempted
    // under initLock when params exist. Because performInitialization only posts the engine call
    // from off the main thread, the action may run before initialization finishes.
    if (!isMainProcess() || isInitialized()) {
      return action()
    }
    synchronized(initLock) {
      if (isInitialized()) {
        return action()
      } else {
        if (::initParams.isInitialized) performInitialization(initParams)
        logInfo("blockWaitInitializedRun ${Log.getStackTraceString(RuntimeException("blockWaitInitializedRun"))}")
        return action()
      }
    }
  }
  // endregion

  class InitParams(
    val debugMode: Boolean,
    val coreHotfixUrl: String,
    val verseRoomUrl: String,
    val hotfixFileExt: String,
    val abi: String,
    val supportPatch: Boolean
  ) {
    /**
     * This one map is cleared and refilled on each toInitMap call, so every returned reference
     * shows the latest contents.
     */
    private val params: HashMap<String, Any> = HashMap()

    fun toInitMap(): HashMap<String, Any> {
      params.clear()
      params[MVConstant.INIT_DEBUG] = debugMode
      params[MVConstant.INIT_HOTFIX_HOST] = coreHotfixUrl
      params[MVConstant.INIT_ROOM_URL] = verseRoomUrl
      params[MVConstant.INIT_HOTFIX_FILE_EXT] = hotfixFileExt
      params[MVConstant.INIT_ABI] = abi
      params[MVConstant.INIT_SUPPORT_INCREMENTAL_UPDATE] = supportPatch
      return params
    }

    /**
     * Compares all six constructor values, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is InitParams) return false

      if (debugMode != other.debugMode) return false
      if (coreHotfixUrl != other.coreHotfixUrl) return false
      if (verseRoomUrl != other.verseRoomUrl) return false
      if (hotfixFileExt != other.hotfixFileExt) return false
      if (abi != other.abi) return false
      if (supportPatch != other.supportPatch) return false

      return true
    }

    /**
     * The hash uses the 31 multiplier, with each boolean adding 1 or 0.
     */
    override fun hashCode(): Int {
      var result = if (debugMode) 1 else 0
      result = 31 * result + coreHotfixUrl.hashCode()
      result = 31 * result + verseRoomUrl.hashCode()
      result = 31 * result + hotfixFileExt.hashCode()
      result = 31 * result + abi.hashCode()
      result = 31 * result + if (supportPatch) 1 else 0
      return result
    }

    override fun toString(): String {
      return "InitParams(debugMode=$debugMode, coreHotfixUrl=$coreHotfixUrl, verseRoomUrl=$verseRoomUrl, hotfixFileExt=$hotfixFileExt$abi, supportPatch=$supportPatch)"
    }
  }

  class CommonParams(
    val apkChannelId: String,
    val channelId: String,
    val onlyId: String,
    val token: String,
    val uuid: String
  ) {
    /**
     * The keys come from MVConstant, and each call builds a new read-only map.
     */
    fun toMap(): Map<String, Any> {
      return mapOf(
        MVConstant.IN_COMMON_APK_CHANNEL_ID to apkChannelId,
        MVConstant.IN_COMMON_CHANNEL_ID to channelId,
        MVConstant.IN_COMMON_DEVICE_ID to onlyId,
        MVConstant.IN_COMMON_TOKEN to token,
        MVConstant.IN_COMMON_USER_ID to uuid
      )
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CommonParams) return false

      if (apkChannelId != other.apkChannelId) return false
      if (channelId != other.channelId) return false
      if (onlyId != other.onlyId) return false
      if (token != other.token) return false
      if (uuid != other.uuid) return false

      return true
    }

    override fun hashCode(): Int {
      var result = apkChannelId.hashCode()
      result = 31 * result + channelId.hashCode()
      result = 31 * result + onlyId.hashCode()
      result = 31 * result + token.hashCode()
      result = 31 * result + uuid.hashCode()
      return result
    }

    override fun toString(): String {
      return "CommonParams(apkChannelId=$apkChannelId, channelId=$channelId, onlyId=$onlyId, token=$token, uuid=$uuid)"
    }
  }
}
