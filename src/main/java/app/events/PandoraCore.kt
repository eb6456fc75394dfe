/*
 * Holds a single shared manager and starts it once through tryInit. When enabled, tryInit launches
 * the init, config, feature-flag and event tasks, starts batching and registers a network
 * callback. Otherwise it only starts the monitor, reuses the saved domain config and launches
 * InitOtherProcessTask. getExperimentValue reads ABTest entries before feature flags.
 * buildEventSender, sendEvent and reportCrash all create event data through the same manager and
 * its eventFlow.
 */
package app.events

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.SystemClock
import androidx.core.content.PermissionChecker
import app.event2.CrossProcessEventSender
import app.event2.EventWrapper2
import app.httpmonitor.MonitorImpl
import app.lifecycle2.LifecycleTracker
import app.pandora.Log2
import app.pandora.PandoraJsonUtils
import com.meta.pandora.data.entity.ABTest
import com.meta.pandora.data.entity.Event
import com.meta.pandora.data.entity.Params
import crash.CrashReporter
import crash.CrashType
import crash.ErrorParams
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object PandoraCore {
    internal var context: Application? = null
    val manager = PandoraManager()

    var pageLogger: LifecycleTracker? = null
    var crashReporter: CrashReporter? = null
    var eventSenderHandle: CrossProcessEventSender? = null
    var config: PandoraConfig? = null
    var enabled = false

    /**
     * This is set before any work, so the body runs at most once, even when markInitialized
     * returns false and nothing is started.
     */
    var initialized = false
    fun tryInit() {
        if (initialized) return

        initialized = true

        // When enabled is true, the full setup runs. The else branch does a smaller one, with no
        // event consumer tasks, no batching and no network callback.
        if (enabled) {
            val initStartTime = System.currentTimeMillis()

            val config = manager.config
            // Everything in the block below runs only when markInitialized returns true for the
            // current config.
            val initSuccess = manager.markInitialized(config)
            if (initSuccess) {

                manager.launch { PandoraInitCoroutine(manager).run() }

                if (config.enableConfigCollect)
                    manager.launch { ConfigCollectCoroutine(manager).run() }

                if (config.enableFeatureFlag)
                    manager.launch { FeatureFlagCollectCoroutine(manager).run() }

                if (config.enableMonitor) {
                    manager.monitorHandler
                        .startResponseTimeLoop()
                }

                if (config.enableDynamicDomain) {
                    manager.dynamicDomain?.let {
                        // This branch fetches the domain config (true), and the other branch
                        // only reuses the saved one (false).
                        it.updateDomainConfig(true)
                    }
                }

                // The internal sender gets the config repository and event DAO before the consumer
                // and batch tasks are launched and batching starts.
                manager.getInternalEventSender().prepare(manager.configRepository, manager.eventDataDao)

                manager.run {
                    launch { ConsumeEventDataTask(manager).run() }
                    launch { StartMonitorTask(manager).run() }
                    launch { SendBatchResultTask(manager).run() }
                }
                manager.eventSender.startBatch()
                manager.logInitSuccess(initStartTime)
            }

            if (initSuccess) {
                // Registration runs on the IO dispatcher. Without an Application context or the
                // ACCESS_NETWORK_STATE permission, no callback is registered, so nothing flushes
                // on reconnect.
                kotlinx.coroutines.MainScope().launch(kotlinx.coroutines.Dispatchers.IO) {
                    val ctx = context ?: return@launch
                    val perm = Manifest.permission.ACCESS_NETWORK_STATE
                    if (PermissionChecker.checkSelfPermission(ctx, perm) == PermissionChecker.PERMISSION_GRANTED) {
                        if (Log2.isDebug) {
                            Log2.logger.d(Log2.TAG, "register network change listener")
                        }
                        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val cb = NetworkChangeCallback()
                        try {
                            // API 24 and later follow the default network; older versions register
                            // with a request from a fresh builder.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                cm.registerDefaultNetworkCallback(cb)
                            } else {
                                val builder = NetworkRequest.Builder()
                                cm.registerNetworkCallback(builder.build(), cb)
                            }
                        } catch (e: Exception) {
                            if (Log2.isDebug) {
                                Log2.logger.e(Log2.TAG, e.toString())
                            }
                        }
                    }
                }
            }

        }
        else {
            val initStartTime = System.currentTimeMillis()

            val config = manager.config
            // This branch runs only on a successful markInitialized, and it never registers the
            // network callback.
            if (manager.markInitialized(config)) {
                if (config.enableMonitor) {
                    manager.monitorHandler
                        .startResponseTimeLoop()
                }

                if (config.enableDynamicDomain) {
                    manager.dynamicDomain?.let {
                        it.updateDomainConfig(false)
                    }
                }

                manager.launch { InitOtherProcessTask(manager).run() }

                manager.logInitSuccess(initStartTime)
            }
        }
    }

    /**
     * Looks name up in the ABTest cache, then the feature-flag cache, and otherwise returns
     * default; it throws IllegalStateException when neither source exists. Example: an ABTest
     * entry with has_join 0 is stored back with has_join 1, the whole cache is saved, its vid is
     * added to both vid sets and passed to updateRemote, and the parsed val is returned. A later
     * call sees has_join 1 and only returns the value.
     */
    fun getExperimentValue(default: Any?, name: String): Any? {
        val abTest = manager.abTest
        val featureFlag = manager.featureFlag

        if (abTest != null || featureFlag != null) {

            val abTestResult = abTest?.run {
                // Each cache access holds the lock only for that single read or write.
                val test: ABTest? = localCache.withLock { this[name] }
                if (test == null) {
                    false to default
                } else {
                    if (Log2.isDebug) {
                        Log2.logger.d(Log2.TAG, "found key:$name in abtest config: $test")
                    }

                    if (test.has_join == 1) {
                        true to PandoraJsonUtils.parseValueOr(name, test.`val`, default)
                    } else {
                        if (Log2.isDebug) {
                            Log2.logger.d(Log2.TAG, "join abtest:$test")
                        }

                        val joinedTest = test.copy(has_join = 1)

                        this.localCache.withLock { this[name] = joinedTest }

                        // The map that is saved is a HashMap copy taken under the lock, not the
                        // live cache.
                        saveLocalList(this.localCache.withLock { HashMap(this) })

                        // 记录参与 ID
                        joinedVids.withLock { add(joinedTest.vid) }

                        newMemberJoinedVids.withLock { add(joinedTest.vid) }

                        updateRemote(setOf(joinedTest.vid))

                        // true 表示找到了实验，并且走了上报逻辑
                        true to PandoraJsonUtils.parseValueOr(name, test.`val`, default)
                    }
                }
            }

            val result = if (abTestResult?.first == true) {
                abTestResult.second
            }
            else {
                val featureFlagResult = featureFlag?.run {
                    val test: ABTest? = localCache.withLock { this[name] }
                    if (test != null) {
                        if (Log2.isDebug) {
                            Log2.logger.d(Log2.TAG, "found key:$name in feature config: $test")
                        }

                        true to PandoraJsonUtils.parseValueOr(name, test.`val`, default)
                    }
                    else false to default
                }
                if (featureFlagResult?.first == true) {
                    featureFlagResult.second
                }
                else {
                    if (Log2.isDebug) {
                        Log2.logger.d(Log2.TAG, "not found key:$name config")
                    }

                    // Each source's miss carries default as its value, so this chain returns
                    // default whenever the key is found in neither source.
                    abTestResult?.second
                        ?: featureFlagResult?.second
                        ?: default
                }
            }

            return result
        }
        else {
            throw IllegalStateException("neither ABTest nor FeatureFlag enabled")
        }
    }

    /** Has the dynamic domain manager check the domain of a url whose request failed. */
    fun checkDynamicDomain(url: String) {
        manager.dynamicDomain?.check(url, false)
    }

    /**
     * Builds the event data with new Params of the event's kind; unlike reportCrash, it does not
     * call send on the wrapper.
     */
    fun buildEventSender(event: Event): EventWrapper2 {
        return EventWrapper2(manager.createEventData(event, Params(event.kind)), manager.eventFlow, manager)
    }

    fun getMonitor(od: String): MonitorImpl {
        return manager.createMonitorTask(od)
    }

    fun sendEvent(event: Event, l: (Params) -> Unit) {
        manager.sendEvent(event, l)
    }

    /**
     * Standard crash fields are filled before l runs, so l can read or replace them. errorMessage
     * must be set by then, or IllegalArgumentException is thrown and nothing is sent; a missing
     * errorStack only logs a message.
     */
    fun reportCrash(c: CrashType, l: ErrorParams.() -> Unit) {
        val event = Event("crash", "crash event")
        val params = ErrorParams(event.kind)
        params.put("crashType", c.type)
        params.put("app_play_time", SystemClock.elapsedRealtime() - manager.startTime)
        // Each device figure is added only when a provider exists and returns a pair, which
        // formatSize turns into one string.
        manager.config.deviceInfoProvider?.getMemoryInfo()?.let {
            params.put("available_memory", PandoraJsonUtils.formatSize(it.first, it.second))
        }
        manager.config.deviceInfoProvider?.getInternalStorage()?.let {
            params.put("available_app_storage", PandoraJsonUtils.formatSize(it.first, it.second))
        }
        manager.config.deviceInfoProvider?.getExternalStorage()?.let {
            params.put("available_sdcard_storage", PandoraJsonUtils.formatSize(it.first, it.second))
        }
        l.invoke(params)
        if (params.data["errorMessage"] == null) {
            throw IllegalArgumentException("errorMessage is require")
        }
        if (params.data["errorStack"] == null) {
            if (Log2.isDebug) {
                Log2.logger.e(Log2.TAG, "errorStack had better be necessary")
            }
        }
        val data = manager.createEventData(event, params)
        val wrapper = EventWrapper2(data, manager.eventFlow, manager)
        wrapper.send()
    }
}
