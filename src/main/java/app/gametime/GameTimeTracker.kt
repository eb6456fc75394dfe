/*
 * Tracks how long a game runs in this process and turns that time into stored counters, analytics
 * events and periodic local backups. onApplicationCreated decides whether this process hosts the
 * game. If it does, it records an initial play time and schedules a check message on a main-looper
 * Handler whose callback is GameTimeCheckCallback. reportPlayTime and flushSingleGameTime both
 * take an isTiming flag. With true, they add one checkIntervalMs to their counters and flush only
 * past a threshold. With false, as exitGame calls them, they flush whatever is pending. Persistent
 * state lives in MetaKVStore, resolved lazily from Koin's global context, alongside in-memory
 * counters and guards.
 */
package app.gametime

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.DisplayMetrics
import android.view.WindowManager
import app.elvotec.CpEventBus
import assist.AssistPlugin
import com.meta.box.data.interactor.GarvoBexInteractor
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.function.editor.AutoBackupsHelper
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.filterNonNullValues
import app.data.api.MetaApiService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import garvobex.GarvoBexCache
import app.analytics.EventCatalog
import app.analytics.EventTracker
import org.koin.core.context.GlobalContext
import app.kv.MetaKVStore
import timber.log.Timber
import app.di2.DeviceInfo2
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * mApplication only seeds application, and onApplicationCreated replaces it with the instance it
 * receives.
 */
class GameTimeTracker(mApplication: Application) : ActivityLifecycleBase() {

    /**
     * The what-code of the check message, used both to cancel and to schedule it.
     */
    val checkMessageWhat = 1
    val checkIntervalMs = 5000L
    /**
     * singleGameElapsed is flushed once it reaches 60000 ms, which is 12 ticks of 5000 ms.
     */
    private val singleSaveIntervalMs = 60000L
    /**
     * pendingPlayTime is reported once it reaches 1800000 ms (30 minutes), which is 360 ticks of
     * 5000 ms.
     */
    private val saveThresholdMs = 1800000L
    val ugcSaveStepMs: Long
    /**
     * Set when an upload of local edit time is launched and never cleared in this class, so at
     * most one such upload starts per tracker.
     */
    private var uploadStarted = false

    /**
     * True while a UGC backup coroutine runs. It keeps flushSingleGameTime from starting a second
     * backup, and the coroutine's finally block clears it.
     */
    private var ugcLocalTimeSaving = false
    var application: Application = mApplication
    var currentActivity: Activity? = null
    val adManager: Lazy<MetaApiService> = lazy { GlobalContext.get().get() }
    val metaverseManager: Lazy<DeviceInfo2> =
        lazy { GlobalContext.get().get() }
    private val kvManager: Lazy<MetaKVStore> = lazy { GlobalContext.get().get() }
    /**
     * Created on first access under a lock. Its messages are handled on the main thread by a
     * callback that holds this tracker.
     */
    val checkHandler: Lazy<Handler> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Handler(Looper.getMainLooper(), GameTimeCheckCallback(this))
        }
    /**
     * Coroutines launched here run on the main dispatcher.
     */
    private val scope = MainScope()
    /**
     * Milliseconds counted by reportPlayTime since its last report.
     */
    private var pendingPlayTime = 0L
    /**
     * Milliseconds counted by flushSingleGameTime since its last flush.
     */
    private var singleGameElapsed = 0L
    lateinit var appName: String
    var gameHost: AppInfoHost? = null
    /**
     * Fallback used only when gameHost is null. The default returns null, which defers to the
     * application's package name.
     */
    var packageNameProvider: () -> String? = { null }
    var appNameProvider: () -> String? = { null }

    init {
        // Converts PandoraToggle.ugcBackupsMin from minutes to milliseconds, so 10 becomes 600000.
        // It is read only once, at construction.
        ugcSaveStepMs = PandoraToggle.ugcBackupsMin * 60 * 1000L
    }

    /**
     * Records the stopped activity as currentActivity and hands it to GarvoBexCache and its
     * interactor, which keeps it only through a WeakReference.
     */
    override fun onActivityStopped(activity: Activity) {
        this@GameTimeTracker.currentActivity = activity

        GarvoBexCache.activity = activity
        val btInteractor: GarvoBexInteractor = GarvoBexCache.interactor
        btInteractor.currentActivityRef = WeakReference(activity)

        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        var result: Pair<Int, Int>? = null
        // If there is no display or getRealMetrics throws, result stays null and isVideoLandscape
        // is false. For example, a 2400x1080 display gives true.
        if (display != null) {
            try {
                val size = DisplayMetrics()
                display.getRealMetrics(size)
                result = Pair(size.widthPixels, size.heightPixels)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val isVideoLandscape = if (result != null) result.first > result.second else false
        Timber.d("GarvoBex-Interactor-setCurrentActivity $activity   $isVideoLandscape")
        Timber.d("activity.name ${activity::class.java.simpleName}")
    }

    override fun onApplicationCreated(application: Application) {
        this@GameTimeTracker.application = application
        val pid = Process.myPid()
        val am = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = am.runningAppProcesses
        // Only the process that hosts the game tracks play time
        val isMainProcess = processes?.firstOrNull { it.pid == pid }
            ?.let {
                // With a host, the host decides from the process name. Without one, only a process
                // named exactly like the package counts, so "pkg:remote" does not.
                val pkg = it.processName
                gameHost?.let { host -> host.isInstalled(pkg) }
                    ?: (application.packageName == pkg)
            } ?: false

        if (isMainProcess) {
            // The name comes from the host first, then the package label. It falls back to "name
            // not found" if the label lookup throws or the label is not a String.
            appName = gameHost?.getAppName()
                ?: runCatching {
                    val applicationInfo = application.packageManager.getApplicationInfo(
                        application.packageName,
                        0
                    )
                    application.packageManager.getApplicationLabel(applicationInfo) as String
                }.getOrDefault("name not found")
            // Records 1000 ms with upload set to true as soon as the game process starts.
            recordPlayTime(1000L, true, getGameId(), getPackageName2())
            // The trial-limited games' notices of the checks below reach their prompt here.
            CpEventBus.register(GarvoBexCache.interactor)
            // Clearing first leaves at most one check message pending.
            checkHandler.value.removeMessages(checkMessageWhat)
            checkHandler.value.sendEmptyMessageDelayed(checkMessageWhat, checkIntervalMs)
            val props = metaKvStore().analyticKV.getLaunchResIdBean(getPackageName2())
            if (props != null) {
                // At launch, a backup is attempted only for a local-type game that has a fileId
                // and a non-empty path, and whose game id is in the whitelist.
                if (props.tsType == ResIdBean.TS_TYPE_LOCAL && props.fileId != null) {
                    val isUsable =
                        !props.path.isNullOrEmpty() && isInWhitelist(getGameId())
                    if (isUsable) {
                        val path = props.path!!
                        scope.launch {
                            backupIfNeeded(path, props)
                        }
                    }
                }
            }
            Timber.tag("GarvoBexController")
            Timber.d("setApplication")
        } else {
            // In any other process, removeCallbacksAndMessages(null) drops every pending message.
            // Note that reading checkHandler.value here still creates the Handler.
            checkHandler.value.removeMessages(checkMessageWhat)
            checkHandler.value.removeCallbacksAndMessages(null)
        }
    }

    fun metaKvStore(): MetaKVStore {
        return kvManager.value
    }

    /**
     * Precedence is host package, then provider, then the application's own package name.
     */
    fun getPackageName2(): String = gameHost?.packageName
        ?: packageNameProvider()
        ?: application.packageName

    /**
     * Precedence is the host's version, then the gameId stored for the launch, then "0".
     */
    fun getGameId(): String = gameHost?.version
        ?: metaKvStore().analyticKV.getLaunchResIdBean(getPackageName2())?.gameId
        ?: "0"

    // The whitelist is the stored set of local template game ids (TsKV), the games local UGC
    // backups are kept for.
    fun isInWhitelist(gameId: String): Boolean {
        return metaKvStore().tsKV.getLocalTemplateGameSet()?.contains(gameId) == true
    }

    fun exitGame(hasLong: Boolean, call: () -> Unit) {
        // Without a host, nothing is flushed and call is never invoked.
        val host = gameHost
        if (host != null) {
            host.onGameExit()
            // isTiming is false, so both flushes skip their thresholds. hasLong becomes the upload
            // flag.
            flushSingleGameTime(false, hasLong)
            reportPlayTime(false)
            call()
        }
    }

    /**
     * With isTiming true, adds one interval to several stored totals, then reports only once 30
     * minutes are pending. With false, it reports whatever is pending.
     */
    fun reportPlayTime(isTiming: Boolean) {
        if (isTiming) {
            pendingPlayTime += checkIntervalMs
            val pkg = getPackageName2()
            val lastDuration = metaKvStore().analyticKV.getLastPlayDuration(pkg)
            // Keeps a per-package running duration, which becomes the reported playtime below.
            metaKvStore().analyticKV.saveLastPlayDuration(lastDuration + checkIntervalMs, pkg)
            // The day key uses the yyyy-MM-dd form, so each calendar day gets its own total.
            val df = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            // 获取当前日期
            val date: String = df.format(Date(System.currentTimeMillis()))
            val totalTodayPlayTime: Long = metaKvStore().analyticKV.getDatePlayTime(date)
            metaKvStore().analyticKV.saveDatePlayTime(
                totalTodayPlayTime + checkIntervalMs,
                date
            )
            // The stored day-of-year on which the ad-active day was last counted, or 0 if never.
            val lastDate =
                metaKvStore().adCounterStore.metaAppMmkv.getInt(KV_KEY_AD_ACTIVE_DAY_OF_YEAR, 0)
            val cal = Calendar.getInstance(Locale.CHINESE)
            cal.firstDayOfWeek = Calendar.MONDAY
            val currentDayOfYear = cal.get(Calendar.DAY_OF_YEAR)
            // totalTodayPlayTime was read before this tick's addition. A day is counted once per
            // day-of-year, only after today's play exceeds newControlAdActiveMinutes minutes.
            if (lastDate != currentDayOfYear && totalTodayPlayTime >
                PandoraToggle.newControlAdActiveMinutes * 60 * 1000
            ) {
                val adKV = metaKvStore().adCounterStore
                val totalDays =
                    adKV.metaAppMmkv.getInt(KV_KEY_AD_ACTIVE_GAME_DURATION_TOTAL_DAYS, 0) + 1
                adKV.metaAppMmkv.putInt(KV_KEY_AD_ACTIVE_GAME_DURATION_TOTAL_DAYS, totalDays)
                metaKvStore().adCounterStore.metaAppMmkv.putInt(
                    KV_KEY_AD_ACTIVE_DAY_OF_YEAR,
                    currentDayOfYear
                )
            }
            // The per-game daily key concatenates the package and the game id, for example "pkg" +
            // "123".
            val todayKey = pkg + getGameId()
            val gameTodayTime = metaKvStore().analyticKV.getTodayPlayTime(todayKey)
            metaKvStore().analyticKV.saveTodayPlayTime(gameTodayTime + checkIntervalMs, todayKey)
            val allTime =
                metaKvStore().analyticKV.mmkv.getLong(KV_KEY_PLAY_TIME_ALL_DURATION, 0L)
            metaKvStore().analyticKV.mmkv.putLong(
                KV_KEY_PLAY_TIME_ALL_DURATION,
                allTime + checkIntervalMs
            )
            val props = metaKvStore().analyticKV.getLaunchResIdBean(pkg) ?: ResIdBean()
            if (props.tsType == ResIdBean.TS_TYPE_LOCAL) {
                val fileId = props.fileId
                if (fileId != null) {
                    val accountStore = metaKvStore().accountStore
                    // The per-account edit time is keyed by prefix, account uuid and fileId.
                    // current is the value before this tick, so it lags the stored value by one
                    // interval.
                    val current = accountStore.mmkv.getLong(
                        KV_KEY_USER_SINGLE_GAME_TIME + accountStore.uuid + fileId,
                        0L
                    )
                    val accountStore1 = metaKvStore().accountStore
                    accountStore1.mmkv.putLong(
                        KV_KEY_USER_SINGLE_GAME_TIME + accountStore1.uuid + fileId,
                        checkIntervalMs + current
                    )
                    Timber.i("编辑时长: $current")
                    // For example, with uploadCloudTime 10, the upload starts on the first tick
                    // where current exceeds 600000 ms. It starts only if the file is not marked
                    // uploaded and no upload started yet.
                    if (current > PandoraToggle.uploadCloudTime * 60 * 1000) {
                        val isUploaded = metaKvStore().accountStore.mmkv.getBoolean(
                            KV_KEY_USER_IS_UPLOADED + fileId,
                            false
                        )
                        if (isUploaded.not() && uploadStarted.not()) {
                            uploadStarted = true
                            scope.launch {
                                updateLocalGameTime(fileId)
                            }
                        }
                    }
                }
            }
        }
        // While timing, the method returns until pendingPlayTime reaches 1800000. The 360th tick
        // is the first that passes.
        if (isTiming && pendingPlayTime < saveThresholdMs) {
            return
        }
        // On exit with nothing pending, nothing is reported.
        if (pendingPlayTime <= 0) {
            return
        }
        // The reported playtime is the stored running duration, not pendingPlayTime. Both are
        // reset to zero so the next report starts fresh.
        val shouldReport = metaKvStore().analyticKV.getLastPlayDuration(getPackageName2())
        pendingPlayTime = 0L
        metaKvStore().analyticKV.saveLastPlayDuration(0L, getPackageName2())

        val pkgName = getPackageName2()
        val launchResIdBean =
            metaKvStore().analyticKV.getLaunchResIdBean(pkgName) ?: ResIdBean()
        val downloadResIdBean =
            metaKvStore().analyticKV.getDownloadResIdBean(pkgName) ?: ResIdBean()
        val launchReport = EventTracker.LaunchReporter.resolveLaunchPackage(pkgName, launchResIdBean)
        val categoryId = getGameId()
        val requestId = launchResIdBean.reqId ?: "0"
        val paramExtra = launchResIdBean.paramExtra ?: ""
        val resType = launchResIdBean.resType ?: ""
        // Read before the flag is cleared, so only the first report for this launch package says
        // "yes".
        val isFirst = metaKvStore().analyticKV.isFirstLaunch(launchReport)
        metaKvStore().analyticKV.analyticsGameMmkv.putBoolean(
            KV_KEY_IS_FIRST_ + launchReport, false
        )
        val launchType = metaKvStore().analyticKV.getLaunchRecordType(launchReport)
        // Despite its name, this holds the app name. Without a host, it comes from the provider,
        // falling back to appName.
        val cloudAppVersionCode = if (gameHost == null) {
            appNameProvider() ?: appName
        } else {
            // With a host, the host's own app name (AppInfoHost.getAppName).
            gameHost?.appName ?: appName
        }
        // Uses the bean's tsType unless it is -1. In that case, the value is TS_TYPE_NORMAL when a
        // host is present, otherwise -1.
        val tsType = launchResIdBean.tsType.takeIf { it != -1L } ?: if ((gameHost != null)) {
            ResIdBean.TS_TYPE_NORMAL
        } else -1L
        val memberCenterType = metaKvStore().userZalsaRexKV.getMemberType()
        val params = mapOf(
            "gameid" to categoryId,
            "packagename" to launchReport,
            "appname" to cloudAppVersionCode,
            "playtime" to shouldReport,
            "launchtype" to launchType,
            "isfirstplay" to if (isFirst) "yes" else "no",
            "show_categoryid" to launchResIdBean.categoryID,
            "download_categoryid" to downloadResIdBean.categoryID,
            "reqid" to requestId,
            "show_paramextra" to paramExtra,
            "show_param1" to launchResIdBean.param1,
            "show_param2" to launchResIdBean.param2,
            "game_type" to (if ((gameHost != null)) "ts" else resType),
            "plugin_version" to AssistPlugin.getVersionName(),
            "plugin_version_code" to AssistPlugin.getVersionCode(false),
            "bit" to (if (resType == "METAVERSE") "ts" else "32"),
            "ugc_type" to tsType,
            "ugc_parent_id" to (launchResIdBean.gameCode ?: ""),
            "game_version_code" to launchResIdBean.gameVersionCode,
            "game_version_name" to (launchResIdBean.gameVersionName ?: ""),
            "fileid" to launchResIdBean.fileId.toString(),
            "membercenter_type" to memberCenterType,
        )
        // Only the non-null extras of the launch bean are merged in.
        val extra = filterNonNullValues(launchResIdBean.extras) as Map<String, Any>

        val paramsMap = mutableMapOf<String, Any?>().apply {
            putAll(params)
            // Extras are added after params, so an extra with the same key overrides the standard
            // value.
            putAll(extra)
        }
        EventTracker.trackWithMap(
            EventCatalog.PLAY_GAME_TIME,
            paramsMap
        )

        // UGC and local games get a second event in addition to PLAY_GAME_TIME, carrying the same
        // playtime.
        if (tsType == ResIdBean.TS_TYPE_UCG) {
            EventTracker.trackWithMap(
                EventCatalog.UGC_PLAY_TIME, ResIdUtils.buildReportParams(
                    launchResIdBean, false
                ).apply {
                    put("isfirstplay", if (isFirst) "yes" else "no")
                    put("playtime", shouldReport)
                    put("packagename", launchReport)
                }
            )
        } else if (tsType == ResIdBean.TS_TYPE_LOCAL) {
            EventTracker.trackWithPairs(
                EventCatalog.LOCAL_PLAY_TIME,
                "gameid" to categoryId,
                "packagename" to launchReport,
                "playtime" to shouldReport,
                "ugc_type" to tsType,
                "fileid" to launchResIdBean.fileId.toString(),
            )
        }
    }

    /**
     * With isTiming true, counts one interval, grows the stored per-package total and may trigger
     * a UGC backup. It then flushes the stored total every 60000 ms, or immediately when isTiming
     * is false.
     */
    fun flushSingleGameTime(isTiming: Boolean, mustUpload: Boolean) {
        if (isTiming) {
            singleGameElapsed += checkIntervalMs
            val pkgName = getPackageName2()
            val allTimeKey = KV_KEY_SINGLE_GAME_TIME_ + pkgName
            val allTimeValue = metaKvStore().analyticKV.mmkv.getLong(allTimeKey, 0L)
            // The total is read through the raw key and written through saveSingleGameTime, and
            // the flush below reads it back through the raw key again.
            metaKvStore().analyticKV.saveSingleGameTime(
                allTimeValue + checkIntervalMs,
                pkgName
            )
            // Skipped entirely while a previous backup is still running, so that tick's time is
            // not added to the UGC counter.
            if (!ugcLocalTimeSaving) {
                metaKvStore().analyticKV.getLaunchResIdBean(pkgName)
                    .takeIf {
                        it != null && it.tsType == ResIdBean.TS_TYPE_LOCAL && it.fileId != null &&
                            !it.path.isNullOrEmpty() && isInWhitelist(getGameId())
                    }
                    ?.let { bean ->
                        val fileId = bean.fileId!!
                        // Accumulates play time per fileId for local whitelisted games that have a
                        // path.
                        val current = metaKvStore().analyticKV.getUgcLocalGameTime(fileId) + checkIntervalMs
                        metaKvStore().analyticKV.mmkv.putLong(
                            "$KV_KEY_UGC_LOCAL_GAME_TIME$fileId", current
                        )
                        // A backup is due every ugcSaveStepMs of accumulated play time
                        val curTime = current / ugcSaveStepMs
                        // For example, with ugcSaveStepMs 600000 and current 1205000, curTime is
                        // 2. A backup runs if the last saved step is below 2.
                        val saveTime = metaKvStore().analyticKV.mmkv.getLong(
                            "$KV_KEY_UGC_LOCAL_GAME_TIME_SAVE_$fileId", 0L
                        )
                        if (curTime > saveTime) {
                            ugcLocalTimeSaving = true
                            scope.launch {
                                try {
                                    // The step's backup is a system backup of the game's path (checked non-empty
                                    // above), as backupIfNeeded saves it.
                                    AutoBackupsHelper.saveSystemBackups(bean.path!!)
                                    // The step is stored only after saveSystemBackups returns
                                    // without throwing, so a failed backup is retried on a later
                                    // tick.
                                    metaKvStore().analyticKV.mmkv.putLong(
                                        "$KV_KEY_UGC_LOCAL_GAME_TIME_SAVE_$fileId", curTime
                                    )
                                } finally {
                                    ugcLocalTimeSaving = false
                                }
                            }
                        }
                    }
            }
        }
        // While timing, the method returns until 12 ticks (60000 ms) have accumulated.
        if (isTiming && singleGameElapsed < singleSaveIntervalMs) {
            return
        }
        if (singleGameElapsed <= 0) {
            return
        }

        // Uploads the cumulative stored total for the package, not just the time since the last
        // flush.
        val allPlayTime =
            metaKvStore().analyticKV.mmkv.getLong(KV_KEY_SINGLE_GAME_TIME_ + getPackageName2(), 0L)
        singleGameElapsed = 0

        recordPlayTime(allPlayTime, mustUpload, getGameId(), getPackageName2())
    }

    private fun recordPlayTime(playTime: Long, upload: Boolean, gameId: String, packageName: String) {
        // Runs detached from scope on GlobalScope, handing singleGameTimeUpdate this tracker along
        // with the values read by the caller.
        GlobalScope.launch {
            singleGameTimeUpdate(playTime, upload, this@GameTimeTracker, gameId, packageName)
        }
    }

    /**
     * Prefixes and keys for values kept in the key-value stores, most of them combined with a
     * package, fileId or account uuid.
     */
    companion object {
        private const val KV_KEY_IS_FIRST_ = "key_is_first_"
        private const val KV_KEY_AD_ACTIVE_DAY_OF_YEAR = "key_ad_active_day_of_year"
        private const val KV_KEY_AD_ACTIVE_GAME_DURATION_TOTAL_DAYS =
            "key_ad_active_game_duration_total_days"
        private const val KV_KEY_PLAY_TIME_ALL_DURATION = "key_play_time_all_duration_"
        private const val KV_KEY_USER_SINGLE_GAME_TIME = "kv_user_single_game_time"
        private const val KV_KEY_USER_IS_UPLOADED = "kv_user_is_uploaded"
        private const val KV_KEY_SINGLE_GAME_TIME_ = "kv_single_game_time_"
        private const val KV_KEY_UGC_LOCAL_GAME_TIME = "kv_ugc_local_game_time"
        private const val KV_KEY_UGC_LOCAL_GAME_TIME_SAVE_ = "kv_ugc_local_game_time_save_"
    }
}
