/*
 * Builds and sends Pandora analytics events from maps, builder lambdas or pairs, each through a
 * fresh sender from PandoraCore. LaunchReporter writes the launch time, type, click type and
 * ResIdBean to the analytics KV store, then reports LAUNCH_GAME through AdReporter.
 * DownloadReporter keeps per-package start sets, state counters, timestamps and summed durations
 * in the download KV store, and reports DOWNLOAD_START and DOWNLOAD_RESULT. Both resolve
 * MetaKVStore lazily from Koin, so Koin must be started before their first report. The remaining
 * objects send game circle and game play events and hold launch timing values.
 */
package app.analytics

import android.os.SystemClock
import android.text.TextUtils
import androidx.core.net.toUri
import app.error.errorMessage
import app.events.PandoraCore
import app.kv.MetaKVStore
import app.util.getHostOrUnknown
import app.util6.getDataAvailableBytes
import com.meta.box.data.model.game.EmulatorResType
import com.meta.box.data.model.game.StartDownloadInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.GsonUtil
import com.meta.pandora.data.entity.Event
import java.io.ByteArrayOutputStream
import java.io.PrintStream

object EventTracker {
    /**
     * 用构建器 Map 方式埋点
     */
    @JvmStatic
    fun <V> trackWithBuilder(event: Event, param: (MutableMap<String, V>.() -> Unit)?) {
        // The lambda fills a fresh LinkedHashMap, so parameters keep the order the lambda adds
        // them in. With a null lambda the event is still sent, with no parameters.
        PandoraCore.buildEventSender(event)
            .apply {
                param?.let {
                    val map = LinkedHashMap<String, V>()
                    it(map)
                    putParams(map)
                }
            }
            .send()
    }

    /**
     * 用 Map 方式直接上报
     */
    @JvmStatic
    @JvmOverloads
    fun trackWithMap(event: Event, params: Map<String, Any?>? = null) {
        PandoraCore.buildEventSender(event)
            .apply {
                params?.let { putParams(it) }
            }
            .send()
    }

    /**
     * 使用 Pair 形式直接上报
     */
    @JvmStatic
    fun trackWithPairs(event: Event, vararg pairs: Pair<String, Any?>) {
        PandoraCore.buildEventSender(event)
            .apply {
                if (pairs.isNotEmpty()) {
                    // putParam takes the value first and the key second, the reverse of the Pair.
                    // A duplicate key is passed twice, in array order.
                    pairs.forEach { (key, value) ->
                        putParam(value, key)
                    }
                }
            }
            .send()
    }


    /**
     * 埋点上报：不带参数，或带若干 Pair 参数
     */
    @JvmStatic
    fun trackEvent(event: Event, vararg pairs: Pair<String, Any?>) = trackWithPairs(event, *pairs)

    /**
     * 埋点上报：带 Map 参数
     */
    @JvmStatic
    fun trackEvent(event: Event, params: Map<String, Any?>?) = trackWithMap(event, params)

    /**
     * 启动上报
     */
    object LaunchReporter {

        // On first use this looks up MetaKVStore through KoinHolder and throws
        // IllegalStateException if the Koin application is not started. Kotlin lazy does not cache
        // a thrown exception, so a later call tries again.
        private val launchServiceLazy = lazy {
            val koin = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")

            koin.koin.get<MetaKVStore>()
        }

        private val launchService: MetaKVStore by launchServiceLazy

        /** The KV store the launch reports read from. */
        fun getMetaKV(): MetaKVStore = launchService

        /**
         * 获取最终用于上报的包名，如果是模拟器则尝试获取缓存的原始包名
         */
        fun resolveLaunchPackage(gamePackage: String, resIdBean: ResIdBean): String {
            // Emulator resources are detected by matching resType against the names of the
            // EmulatorResType constants. For gamePackage "a.b" and gameId 7, the key read is
            // launch_emulator_game_pkg_a.b_7, and a missing value falls back to gamePackage.
            return if (EmulatorResType.values()
                    .any { it.name == resIdBean.resType }) {
                val key = "launch_emulator_game_pkg_${gamePackage}_${resIdBean.gameId}"
                launchService.analyticKV
                    .run { mmkv.getString(key, null) }
                    ?: gamePackage  // KV 取不到就用原包名
            } else
                gamePackage
        }

        /**
         * 启动游戏上报
         * @param pkgName 游戏包名
         * @param isAdLaunch 为 true 时按热启动上报，否则按冷启动上报
         * @param launchResIdBean 资源 ID Bean
         * @param pandoraParams 需要一并携带的扩展参数
         */
        fun reportLaunch(
            pkgName: String,
            isAdLaunch: Boolean,
            launchResIdBean: ResIdBean,
            pandoraParams: Map<String, Any?>
        ) {
            // 0.1 数据准备
            val launchPackage = pkgName
            // The same string is stored under each package key below and is also sent as
            // launchType.
            val launchType = if (isAdLaunch) {
                "hotLaunch"
            } else {
                "coldLaunch"
            }
            val nowTime = System.currentTimeMillis()

            // 0.2 保存点击类型、保存点击时间、记录启动类型、保存资源 id bean
            val clickType =
                runCatching { pandoraParams["clicktype"]?.toString()?.toLong() ?: -1L }
                    .getOrDefault(-1L)

            // clicktype becomes -1 when it is missing or not a whole number, because toLong throws
            // and runCatching turns that into -1. For example, "3" is stored as 3.
            launchService.analyticKV
                .run {
                    mmkv.putLong(
                        "launch_game_click_type_$launchPackage",
                        clickType
                    )
                }

            // These writes are keyed on launchPackage. The same time, type and bean are repeated
            // for schemeGamePkg below when that name differs.
            launchService.analyticKV
                .saveLaunchRecordTime(nowTime, launchPackage)

            launchService.analyticKV
                .run {
                    mmkv.putString(
                        "launch_record_type_$launchPackage",
                        launchType
                    )
                }

            launchService.analyticKV
                .saveLaunchResIdBean(pkgName, launchResIdBean)

            // 0.3 读取点击时间、下载资源 id bean、schemeGamePkg
            val launchLoadingTime =
                nowTime - launchResIdBean.clickGameTime // 获取 loading 时长，现在的时间-点击时间

            // launchLoadingTime uses the bean's own clickGameTime. This value is instead read from
            // the KV store and defaults to 0, which later leaves launchTime out.
            val clickGameTime =
                launchService.analyticKV
                    .run {
                        mmkv.getLong(
                            "launch_game_click_time_$launchPackage",
                            0L
                        )
                    }

            // If no download bean is stored for pkgName, an empty ResIdBean is used so the
            // download fields are still built.
            val downResIdBean = (
                    launchService.analyticKV.getDownloadResIdBean(
                        pkgName
                    ) ?: ResIdBean()
                    )

            // A null or empty schemeGamePkg falls back to launchPackage, so the block below runs
            // only for a different, non-empty name.
            val schemeGamePkg = launchResIdBean.schemeGamePkg?.takeIf { it.isNotEmpty() }
                ?: launchPackage

            // schemeGamePkg 与启动包名不同时，同样记录启动时间、启动类型和资源 id bean
            if (schemeGamePkg != launchPackage) {
                launchService.analyticKV
                    .saveLaunchRecordTime(nowTime, schemeGamePkg)

                launchService.analyticKV
                    .run {
                        mmkv.putString(
                            "launch_record_type_$schemeGamePkg",
                            launchType
                        )
                    }

                launchService.analyticKV
                    .saveLaunchResIdBean(schemeGamePkg, launchResIdBean)
            }

            // 1 build fields
            val resIdParams = ResIdUtils.buildReportParams(downResIdBean, isDownloadAnalysis = true)

            val launchParams =
                ResIdUtils.buildReportParams(launchResIdBean, isDownloadAnalysis = false)

            // Later putAll calls override earlier keys. Launch fields override download fields,
            // and pandoraParams override both. Any of these maps can replace packageName or
            // launchType. loading_time and launchTime are set last, so they always win. The result
            // goes to AdReporter with pkgName as gameId.
            val param = hashMapOf<String, Any?>(
                "packageName" to schemeGamePkg,
                "launchType" to launchType
            )
                .apply {
                    putAll(resIdParams)
                    putAll(launchParams)
                    putAll(pandoraParams)

                    set("loading_time", launchLoadingTime)
                    // With nowTime 10000 and a stored click time of 7000, launchTime is 3000. With
                    // the default 0, the key is left out.
                    if (clickGameTime > 0) {
                        set("launchTime", nowTime - clickGameTime)
                    }
                }

            // 最终上报（含广告）
            AdReporter.reportAdAnalyticSimple(
                EventCatalog.LAUNCH_GAME, param, pkgName, launchResIdBean
            )
        }
    }

    /**
     * 下载上报
     */
    object DownloadReporter {
        /**
         * This does the same Koin lookup as LaunchReporter, but with its own lazy, so the check
         * runs separately here.
         */
        private val downloadServiceLazy = lazy {
            val koin = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")

            koin.koin.get<MetaKVStore>()
        }

        private val downloadService: MetaKVStore by downloadServiceLazy

        /**
         * 上报下载
         * @param packageName 包名
         * @param state 下载状态
         * @param gameType 游戏类型
         */
        fun reportDownload(
            resIdBean: ResIdBean,
            packageName: String,
            state: Int,
            isBackgroundDownload: Boolean = true,
            currentBytes: Long = 0L,
            totalBytes: Long,
            downloadThrowable: Throwable? = null,
            isInstallBySystem: Boolean,
            isUpdate: Boolean,
            PCDN: Int = 0,
            downloadUrl: String,
            gameType: String,
            patchType: Int = 0,
            progress: Float,
        ) {
            // An empty package name skips all bookkeeping: nothing is read, written or sent.
            if (!TextUtils.isEmpty(packageName)) {
                //记录时间 计算时间差值
                val pkg = downloadService.downloadKV
                    .getDownloadTimestamp(packageName, isBackgroundDownload) ?: HashMap()

                //记录每一个完整流程状态回调分别进行的次数
                val map = downloadService.downloadKV.getNewDownloadMap(packageName, isBackgroundDownload)
                // Each state has its own counter per package. The stored value plus one is both
                // sent as stateCount and written back below, so the first failure reports 1 and
                // the next reports 2.
                val count =
                    downloadService.downloadKV.run {
                        mmkv.getLong(
                            "key_record_download_state_count_prefix_${state}_$packageName",
                            0
                        )
                    } + 1
                // When the stored time entry is missing or not a number, the current time is used,
                // which makes downloadTime about 0.
                val startDownloadTime =
                    pkg["time"]?.let {
                        runCatching { it.toLong() }.getOrDefault(System.currentTimeMillis())
                    } ?: System.currentTimeMillis()
                val currentTime = System.currentTimeMillis()
                val downloadTime = currentTime - startDownloadTime
                // The flag is read before it is cleared further down, so state 2 still reports
                // byUser.
                val isStopByUser = downloadService.downloadKV.run {
                    mmkv.getBoolean("key_download_stop_by_user_prefix_$packageName", false)
                }
                // Durations add up across calls: a stored "3000" plus a downloadTime of 2000 gives
                // 5000. An unparsable stored value drops the history and keeps only downloadTime.
                val totalDownloadTime = (
                        map["totalDuration"]?.let {
                            runCatching { it.toLong() + downloadTime }.getOrNull()
                        } ?: downloadTime
                        )
                map["totalDuration"] = totalDownloadTime.toString()
                // The updated map is saved for every state except 1, so totals keep growing
                // through interrupts and failures.
                if (state == 1) {
                    // 成功时删除
                    downloadService.downloadKV
                        .saveForeverDownloadGameTimestamp(
                            isBackgroundDownload,
                            packageName,
                            null
                        )
                } else {
                    downloadService.downloadKV
                        .saveForeverDownloadGameTimestamp(
                            isBackgroundDownload,
                            packageName,
                            map
                        )
                }
                downloadService.downloadKV.run {
                    mmkv.putLong("key_record_download_state_count_prefix_${state}_$packageName", count)
                }

                // This passes null for every state, and only after the start time was already read
                // above.
                downloadService.downloadKV.saveDownloadGameTimestamp(
                    isBackgroundDownload,
                    packageName,
                    null
                )

                if (isStopByUser) {
                    downloadService.downloadKV
                        .saveDownloadStoppedByUser(packageName, false)
                }

                val param = HashMap<String, Any?>().apply {
                    putAll(ResIdUtils.buildReportParams(resIdBean, isDownloadAnalysis = true))

                    // State 0 is reported as failed, 1 as success, 2 as interrupt, and any other
                    // value as other. Only states 0 and 1 call removeStartDownloadGame.
                    when (state) {
                        0 -> {
                            put("downloadStatus", "failed")
                            put("downloadErrorCode", currentBytes)
                            // On failure, the full currentBytes goes out as downloadErrorCode, and
                            // its upper 32 bits become downloaderrortype. For example,
                            // 0x0000000500000003 gives 5.
                            put("downloaderrortype", (currentBytes shr 32 and 0xFFFFFFFFL).toInt())
                            put(
                                "downloaderrormsg",
                                downloadThrowable?.errorMessage() ?: "no message"
                            )
                            val stackTrace = if (downloadThrowable == null) {
                                "null"
                            } else {
                                // The trace is printed into an in-memory stream and read back as
                                // UTF-8. "null" means there was no throwable, and an empty string
                                // means printing itself failed.
                                runCatching {
                                    val writer = ByteArrayOutputStream()
                                    downloadThrowable.printStackTrace(PrintStream(writer))
                                    String(writer.toByteArray(), Charsets.UTF_8)
                                }.getOrElse { "" }
                            }
                            put("errorstack", stackTrace)
                            // 获取剩余空间
                            val freeSpaceSize =
                                getDataAvailableBytes()
                            put("downloaderrorsdfreesize", freeSpaceSize)
                            downloadService.downloadKV
                                .removeStartDownloadGame(packageName)
                        }

                        1 -> {
                            put("downloadStatus", "success")
                            downloadService.downloadKV
                                .removeStartDownloadGame(packageName)
                        }

                        2 -> {
                            put("downloadStatus", "interrupt")
                            put("intercepttype", if (isStopByUser) "byUser" else "downloadOther")
                        }

                        else -> {
                            put("downloadStatus", "other")
                        }
                    }
                    put("stateCount", count)
                    put("packageName", packageName)
                    put("downloadTime", downloadTime)
                    put("isBackground", if (isBackgroundDownload) "yes" else "no")
                    put("totalDuration", totalDownloadTime)
                    put("filesize", totalBytes)
                    put("installtype", if (isInstallBySystem) "system" else "virtual")
                    put("downloadtype", if (isUpdate) "update" else "download")
                    // The category comes from the stored download bean, not from the resIdBean
                    // argument. If none is stored, the empty bean's categoryID is sent.
                    val downResIdBean = (
                            downloadService.analyticKV.getDownloadResIdBean(packageName) ?: ResIdBean()
                            )
                    put("download_categoryid", downResIdBean.categoryID)
                    put("pcdnFlag", PCDN)

                    val startDownloadInfo =
                        downloadService.downloadKV.run {
                            mmkv.getString(
                                "key_start_download_info_prefix_$packageName",
                                null
                            )?.let { GsonUtil.gson.fromJson(it, StartDownloadInfo::class.java) }
                        }

                    // The start info is removed right after it is read, so each stored entry feeds
                    // at most one report.
                    downloadService.downloadKV.run {
                        mmkv.removeValueForKey("key_start_download_info_prefix_$packageName")
                    }

                    // This is the share of bytes downloaded since the start info was saved. For
                    // example, totalBytes 1000, progress 0.8 and a stored percent of 0.3 give 500.
                    // Without start info the difference is 0, and a negative result is raised to
                    // 0.
                    val downloadSize =
                        ((totalBytes * (progress - (startDownloadInfo?.percent ?: progress))).toLong()).coerceAtLeast(
                            0
                        )
                    // With no start info, both elapsedRealtime calls return nearly the same value,
                    // so duration is about 0.
                    val duration =
                        SystemClock.elapsedRealtime() - (startDownloadInfo?.timestamp
                            ?: SystemClock.elapsedRealtime())

                    put("download_size", downloadSize)
                    put("download_url_host", getHostOrUnknown(downloadUrl.toUri()))
                    put("download_duration", duration)
                    put("game_type", gameType)
                    if (isUpdate) {
                        put("patch_type", patchType)
                    }
                }
                trackWithMap(EventCatalog.DOWNLOAD_RESULT, param)
            }
        }

        /**
         * 下载开始上报
         * @param packageName 包名
         * @param gameId 游戏ID
         * @param PCDN 是否开启PCDN
         */
        fun reportDownloadStart(
            packageName: String,
            gameId: Long,
            PCDN: Int,
            downloadUrl: String,
            gameType: String,
        ) {
            // The map is seeded only when empty, so a repeated start keeps any totalDuration
            // already stored for this package.
            val map = downloadService.downloadKV
                .getNewDownloadMap(packageName, true)
            if (map.isEmpty()) {
                map["packageName"] = packageName
                downloadService.downloadKV.saveForeverDownloadGameTimestamp(
                    true, packageName, map
                )
            }
            val startDownloadSet = downloadService.downloadKV.getStartDownloadSet()

            // The event is sent only when the package is not yet in the start set, and a null set
            // counts as empty. Repeated starts therefore send one event until reportDownload calls
            // removeStartDownloadGame.
            if (!(startDownloadSet ?: LinkedHashSet<String>()).contains(packageName)) {
                val param = hashMapOf<String, Any?>(
                    "packageName" to packageName,
                    "gameId" to gameId,
                    "pcdnFlag" to PCDN,
                    "download_url_host" to getHostOrUnknown(downloadUrl.toUri()),
                    "game_type" to gameType,
                ).apply {
                    val downResIdBean = (
                                (downloadService.analyticKV.getDownloadResIdBean(packageName)
                                    ?: ResIdBean())
                            )
                    putAll(ResIdUtils.buildReportParams(downResIdBean, isDownloadAnalysis = true))
                }

                trackWithMap(EventCatalog.DOWNLOAD_START, param)
            }
            // The set is read again rather than reused. The package is added and the whole set is
            // stored as JSON, and adding a name already present leaves the set unchanged.
            val downloadSet = downloadService.downloadKV
                .getStartDownloadSet() ?: LinkedHashSet()

            downloadSet.add(packageName)
            val newDownloadSet = GsonUtil.gson.toJson(downloadSet)
            downloadService.downloadKV.run {
                mmkv.putString("start_download_game_set", newDownloadSet)
            }
        }
    }

    /**
     * 游戏圈
     */
    object PrireNixToggleHolder {
        // 功能开关
        private val prireNixOpenLazy = lazy { PandoraToggle.isOpenPrireNix }

        fun trackPrireNixOpen() {
            // The toggle is read on the first call and cached for the life of the process, so
            // later PandoraToggle changes are not seen here.
            if (prireNixOpenLazy.value) {
                trackWithMap(EventCatalog.GAME_CIRCLE_OPEN)
            }
        }
    }

    /**
     * Both methods send the same four keys and differ only in the event; source is sent as
     * tab_position.
     */
    object GameEventReporter {
        fun trackGameStopped(gameId: Long, packageName: String, stayTime: Long, source: Int) {
            trackWithPairs(
                EventCatalog.GAME_STOPPED,
                "gameid" to gameId,
                "packagename" to packageName,
                "playedduration" to stayTime,
                "tab_position" to source
            )
        }

        fun trackGamePlayed(id: Long, packageName: String, playedDuration: Long, source: Int) {
            trackWithPairs(
                EventCatalog.GAME_PLAYED,
                "gameid" to id,
                "packagename" to packageName,
                "playedduration" to playedDuration,
                "tab_position" to source
            )
        }
    }

    /**
     * 各阶段计时相关的共享状态
     */
    object TimingStats {
        /**
         * These are plain vars that start at 0 or false, with no synchronization, and nothing in
         * this object writes them.
         */
        var splashStartTime: Long = 0
        var splashEndTime: Long = 0
        var mainStartTime: Long = 0
        var mainFragCreateTime: Long = 0
        var mainFragResumeTime: Long = 0
        var mainActivityCreateTime: Long = 0
        var initStartTime: Long = 0
        var initEndTime: Long = 0
        var appCreateTime: Long = 0
        var appCreateEndTime: Long = 0
        var splashActivityCreateTime: Long = 0
        var splashActivityShowTime: Long = 0
        var mainActivityShowTime: Long = 0

        var mainLayoutStartTime: Long = 0
        var mainLayoutEndTime: Long = 0
        var hasPaused: Boolean = false
        var pandoraStartTime: Long = 0
        var isColdLaunch: Boolean = false

        var pandoraEndTime: Long = 0

        var launchStep: Int = 0
        var launchType: Int = 0

        var skipBootReport: Boolean = false
        var coldLaunchSplashTime: Long = 0
    }
}
