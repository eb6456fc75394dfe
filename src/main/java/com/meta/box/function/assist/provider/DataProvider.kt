/*
 * Serves as a content provider for a separate assist app: `call` takes game lifecycle events and
 * binder exchanges, and `query` answers URIs with small cursors of build config, device,
 * installation, account, real-name, payment-polling, toggle and TTai data. `query` first checks
 * that the assist app is installed, then routes on the code that `uriMatcher` returns. The
 * real-name and payment branches start background work on a shared IO coroutine scope and keep
 * progress in two companion collections, `pendingRealNameResults` and `loopQueryPaySet`, each
 * locked on itself. When that work finishes, `notifyDataChanged` sends a content change for the
 * matching URI, so the assist side queries again and picks up the stored result.
 */
package com.meta.box.function.assist.provider

import adfree.coupon.AdFreeCouponManager
import com.meta.box.ad.entrance.adfree.kv.UserZalsaRexKV
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Process
import assist.util.AppUtils
import assist.AssistPlugin
import com.meta.box.BuildConfig
import com.meta.box.assist.library.model.AccountData
import com.meta.box.assist.library.model.BuildConfigData
import com.meta.box.assist.library.model.CursorResult.Companion.failedCursor
import com.meta.box.assist.library.model.CursorResult.Companion.resultCursor
import com.meta.box.assist.library.model.DeviceData
import com.meta.box.assist.library.model.InstallationData
import com.meta.box.assist.library.service.IAssistService
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.PayInteractor
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.function.pandora.PandoraToggle
import app.di2.DeviceInfo2
import ad.events.GamePackageEvent
import app.util.PayUtils
import gamestate.GameStateReporter
import app.quit.GameQuitChecker
import app.elvotec.CpEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext
import assist.realname.AssistRealNameResult
import app.repair.RepairCenter
import timber.log.Timber

class DataProvider : ContentProvider() {

    /**
     * Koin lookups are deferred until first use, so building the provider and running `onCreate`
     * do not need these dependencies to be registered yet.
     */
    private val configLazy = lazy {
        GlobalContext.get().get<MetaKVStore>()
    }

    private val deviceInfoLazy = lazy {
        GlobalContext.get().get<DeviceInfo2>()
    }

    private val metaverseServiceLazy = lazy {
        GlobalContext.get().get<AdFreeCouponManager>()
    }

    private val metaverseService: AdFreeCouponManager
        get() = metaverseServiceLazy.value

    private val deviceInfo: DeviceInfo2
        get() = deviceInfoLazy.value

    private val config: MetaKVStore
        get() = configLazy.value

    /**
     * Does no setup and reports success, because every dependency is fetched lazily when a query
     * or call first needs it.
     */
    override fun onCreate(): Boolean {
        Timber.d("DataProvider onCreate()")
        return true
    }

    /**
     * Dispatches on the method name; most branches answer with a Bundle carrying a boolean under
     * "metaapp_provider_result_status_key", and unknown methods fall through to the base
     * `ContentProvider.call`.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        return when (method) {
            "handleHostMainProcessGameEvent" -> {
                Timber.d("call $method $arg")
                // Success means only that an event name and extras were supplied; an event string
                // that no branch below handles still reports true.
                val executeSuccess = if (!arg.isNullOrEmpty() && extras != null) {
                    val gamePackageName = extras.getString("metaapp_assist_pkg_key") ?: ""
                    // Missing extras fall back to -1 or an empty string, and the event handlers
                    // receive the game id as text, so a missing id reaches them as "-1".
                    val gameId = extras.getLong("metaapp_assist_game_id_key", -1)
                    val pid = extras.getInt("metaapp_assist_pid_key", -1)
                    val processName = extras.getString("metaapp_assist_process_name_key") ?: ""
                    val activityName = extras.getString("metaapp_assist_act_name_key", "") ?: ""
                    val taskId = extras.getInt("metaapp_assist_act_task_id_key", -1)
                    val activityHash = extras.getInt("metaapp_assist_act_hash_key", -1)
                    Timber.d("call $method event:$arg, pkg:$gamePackageName, gid:$gameId, pid:$pid, processName：$processName, actName:$activityName, actTaskId:$taskId, actHash:$activityHash")
                    when (arg) {
                        "ACTIVITY_RESUMED" -> {
                            val metaAppPackageName: String = GlobalContext.get().get<Context>().packageName
                            // Announces the resumed game's package on the in-process event bus,
                            // then records the resume for the quit checker.
                            CpEventBus.post(GamePackageEvent(gamePackageName))
                            GameQuitChecker.recordGameResumed(gamePackageName, gameId.toString(), false)
                        }

                        "ACTIVITY_PAUSED" -> {
                            GameStateReporter.report(gamePackageName, gameId.toString(), false, true)
                            // Stores the pause time in milliseconds so other code can tell when a
                            // game activity was last left.
                            config.localSettingsStore.lastPlayGameActivityPausedTimestamp = System.currentTimeMillis()
                        }

                        "ACTIVITY_CREATED" -> {
                            PayUtils.onGameActivityCreated(gamePackageName, gameId.toString(), false, true)
                        }

                        "APP_CREATED_AFTER" -> {
                            val metaAppPackageName: String = GlobalContext.get().get<Context>().packageName
                            CpEventBus.post(GamePackageEvent(gamePackageName))
                        }
                    }
                    true
                } else {
                    false
                }
                Bundle().apply { putBoolean("metaapp_provider_result_status_key", executeSuccess) }
            }

            "dispatchCallMethodByAction" -> {
                Timber.d("dispatchCallMethodByAction $arg, $extras")
                // With no action name there is nothing to route, so the caller gets null;
                // otherwise the replaceable companion `dispatchHandler` decides the reply.
                if (arg.isNullOrEmpty()) {
                    null
                } else {
                    dispatchHandler(arg, extras)
                }
            }

            "getHostMainServer" -> {
                // Sends no binder back, but still reports success and this process's pid.
                Timber.d("call getHostMainServer null")
                Bundle().apply {
                    putBoolean("metaapp_provider_result_status_key", true)
                    putBinder("metaapp_assist_binder_key", null)
                    putInt("metaapp_assist_pid_key", Process.myPid())
                }
            }


            "updateHostMainClient" -> {
                // The binder from the assist side is wrapped with the AIDL stub and handed to the
                // plugin bridge; any failure there is swallowed and the reply still reports
                // success.
                val binder = extras?.getBinder("metaapp_assist_binder_key")
                binder?.apply {
                    runCatching {
                        AssistPlugin.bridge.updateClient(IAssistService.Stub.asInterface(this))
                    }
                }
                Timber.d("call updateClient $binder")
                Bundle().apply { putBoolean("metaapp_provider_result_status_key", true) }
            }

            "getHostMainDownloadCallback" -> {
                Timber.d("call getHostMainDownloadCallback null")
                Bundle().apply {
                    putBoolean("metaapp_provider_result_status_key", true)
                    putBinder("metaapp_assist_binder_key", null)
                    putInt("metaapp_assist_pid_key", Process.myPid())
                }
            }

            else -> super.call(method, arg, extras)
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        // Every URI gets null while the assist app is not installed, so none of the branches below
        // run in that case.
        if (!AppUtils.isAssistInstalled(GlobalContext.get().get<Context>())) {
            Timber.e("DataProvider query check assist error")
            return null
        }
        Timber.d("query $uri")
        return when (uriMatcher.match(uri)) {
            0 -> {
                // Each value is read from MMKV first and falls back to the matching BuildConfig
                // constant when no override is stored.
                val metaAppEnvType = config.gameStore.getCurDevEnvType().name
                val data = BuildConfigData(
                    envType = metaAppEnvType,
                    baseUrl = config.downloadKV.mmkv.getString("BASE_URL", BuildConfig.BASE_URL),
                    isLogEnable = config.downloadKV.mmkv.getBoolean("LOG_DEBUG", BuildConfig.LOG_DEBUG),
                    isDownloadFullLib = config.downloadKV.mmkv.getBoolean("IS_DOWNLOAD_FULL_LIB", BuildConfig.IS_DOWNLOAD_FULL_LIB),
                    isShowEvent = config.gameStore.mmkv.getBoolean("key_open_shoe_event_toggle", false),
                    isShowCrash = config.downloadKV.mmkv.getBoolean("CRASH_SHOW", BuildConfig.CRASH_SHOW),
                    metaVersionName = config.downloadKV.mmkv.getString("META_VERSION_NAME", BuildConfig.META_VERSION_NAME),
                    metaVersionCode = config.downloadKV.mmkv.getInt("META_VERSION_CODE", BuildConfig.META_VERSION_CODE),
                    realVersionName = config.downloadKV.mmkv.getString("REAL_APK_VERSION_NAME", BuildConfig.REAL_APK_VERSION_NAME),
                    realVersionCode = config.downloadKV.mmkv.getInt(
                        "REAL_APK_VERSION_CODE",
                        BuildConfig.REAL_APK_VERSION_CODE
                    ),
                )
                // Cursors have no boolean type, so flags become Short 1 or 0; for example
                // `isLogEnable` true is stored as 1. `mapOf` keeps insertion order, so the key and
                // value arrays built next stay aligned column by column.
                val map = mapOf(
                    BuildConfigData::envType.name to metaAppEnvType,
                    BuildConfigData::baseUrl.name to data.baseUrl,
                    BuildConfigData::isLogEnable.name to if (data.isLogEnable) 1.toShort() else 0.toShort(),
                    BuildConfigData::isDownloadFullLib.name to if (data.isDownloadFullLib) 1.toShort() else 0.toShort(),
                    BuildConfigData::isShowEvent.name to if (data.isShowEvent) 1.toShort() else 0.toShort(),
                    BuildConfigData::isShowCrash.name to if (data.isShowCrash) 1.toShort() else 0.toShort(),
                    BuildConfigData::metaVersionName.name to data.metaVersionName,
                    BuildConfigData::metaVersionCode.name to data.metaVersionCode,
                    BuildConfigData::realVersionName.name to data.realVersionName,
                    BuildConfigData::realVersionCode.name to data.realVersionCode,
                )
                // The property names become the column names, and the cursor is sized for the
                // single row it will hold.
                val columns = map.keys.toTypedArray()
                MatrixCursor(columns, 1).apply {
                    val values = map.values.toTypedArray()
                    if (AssistPlugin.debugEnabled) {
                        Timber.d("DataProvider write columns:${columns.contentToString()}")
                        Timber.d("DataProvider write values:${values.contentToString()}")
                    }
                    addRow(values)
                }
            }

            1 -> {
                // Fills the device record from `DeviceInfo2` fields exactly as assigned here; a
                // null `androidId` becomes an empty string so the column is never null.
                val data = DeviceData(
                    onlyId = deviceInfo.deviceModelInfo,
                    smId = deviceInfo.deviceUuid,
                    imei = deviceInfo.deviceFingerprint,
                    androidId = deviceInfo.device.androidId ?: "",
                    oaid = deviceInfo.deviceBuild
                )
                val map = mapOf(
                    DeviceData::onlyId.name to data.onlyId,
                    DeviceData::smId.name to data.smId,
                    DeviceData::imei.name to data.imei,
                    DeviceData::androidId.name to data.androidId,
                    DeviceData::oaid.name to data.oaid
                )
                val columns = map.keys.toTypedArray()
                MatrixCursor(columns, 1).apply {
                    val values = map.values.toTypedArray()
                    if (AssistPlugin.debugEnabled) {
                        Timber.d("DataProvider write columns:${columns.contentToString()}")
                        Timber.d("DataProvider write values:${values.contentToString()}")
                    }
                    addRow(values)
                }
            }

            2 -> {
                // A null `buildId` becomes an empty string; the other fields are copied straight
                // from `DeviceInfo2`.
                val data = InstallationData(
                    installationId = deviceInfo.device.buildId ?: "",
                    metaVerseVersion = deviceInfo.metaVersionName,
                    metaVerseEngineVersion = deviceInfo.appPackageName,
                    apkChannelId = deviceInfo.getChannelOrDefault(),
                    channelId = deviceInfo.deviceSerial,
                    quameNixId = deviceInfo.sessionStartTime,
                    metaTracking = deviceInfo.deviceId
                )
                val map = mapOf(
                    InstallationData::installationId.name to data.installationId,
                    InstallationData::metaVerseVersion.name to data.metaVerseVersion,
                    InstallationData::metaVerseEngineVersion.name to data.metaVerseEngineVersion,
                    InstallationData::apkChannelId.name to data.apkChannelId,
                    InstallationData::channelId.name to data.channelId,
                    InstallationData::quameNixId.name to data.quameNixId,
                    InstallationData::metaTracking.name to data.metaTracking,
                )
                val columns = map.keys.toTypedArray()
                MatrixCursor(columns, 1).apply {
                    val values = map.values.toTypedArray()
                    if (AssistPlugin.debugEnabled) {
                        Timber.d("DataProvider write columns:${columns.contentToString()}")
                        Timber.d("DataProvider write values:${values.contentToString()}")
                    }
                    addRow(values)
                }
            }

            3 -> {
                // User info may be absent; the defaults below then describe a guest (a placeholder
                // nickname and avatar, `isGuest` true, age 0).
                val userInfo = getInteractor().userInfoData.value
                // The arguments are positional, so their order must match the `AccountData`
                // constructor; the remove-ad list is joined with "==##==" and becomes an empty
                // string when the list is null.
                val data = AccountData(
                    deviceInfo.metaKV.accountStore.uuid,
                    deviceInfo.sdkChannel,
                    userInfo?.sessionId ?: "",
                    userInfo?.nickname ?: "游客",
                    userInfo?.avatar ?: "http://cdn.avatars.example/icon/1.png",
                    RepairCenter.isRepairEnabled(),
                    deviceInfo.accountType,
                    userInfo?.isGuest ?: true,
                    UserZalsaRexKV.isRemoveAdEnabled(),
                    metaverseService.privilegeKv.getDailyAdFreeCount(),
                    metaverseService.privilegeKv.getZalsaRexExpireTime(),
                    metaverseService.privilegeKv.getRemoveAdList().orEmpty().joinToString("==##=="),
                    0,
                    PandoraToggle.downloadStrategySigSizeAndThreadCount,
                    PandoraToggle.isHealGameOpen,
                    getInteractor().isRealNameVerified(),
                    userInfo?.age ?: 0,
                    metaverseService.privilegeKv.metaAppMmkv.getBoolean("unlimited_ad_free", true),
                )
                // `AccountData` itself decides the column layout of the returned cursor.
                AccountData.toCursor(data)
            }

            4 -> {
                // A missing pid becomes -1, which still becomes part of the pending key, while a
                // missing or non-numeric game id or an empty package is rejected below with code
                // 3.
                val gamePackageName = uri.getQueryParameter("metaapp_assist_pkg_key") ?: ""
                val gameId = uri.getQueryParameter("metaapp_assist_game_id_key")?.toLongOrNull()
                val pid = uri.getQueryParameter("metaapp_assist_pid_key")?.toIntOrNull() ?: -1
                if (gameId != null && gamePackageName.isNotEmpty()) {
                    val pendingKey = buildPendingKey(pid, gamePackageName, gameId)
                    // The lookup holds the map's lock because background checks write the same map
                    // through `putCheckResult`.
                    val result = synchronized(pendingRealNameResults) { pendingRealNameResults[pendingKey] }
                    // a stored status of 0 is treated like no result at all
                    if (result != null && result.status != 0) {
                        // A result still at status 1 after more than 10,000 ms counts as stale.
                        // For example, created at time T and queried at T+12,000, it is replaced
                        // with a fresh status-1 entry and a new check starts; queried at T+8,000,
                        // it falls through and is returned as stored.
                        if (result.status == 1 && System.currentTimeMillis() - result.createdTime > 10_000) {
                            return AssistRealNameResult(1).run {
                                putCheckResult(gamePackageName, gameId, pid, this)
                                startLoopQuery(gameId, gamePackageName, pid)
                                toMatrixCursor("checking timeout check again")
                            }
                        }
                        // Status 3 is not handed back; it is replaced with a pending status 1 and
                        // the check runs again.
                        if (result.status == 3) {
                            return AssistRealNameResult(1).run {
                                putCheckResult(gamePackageName, gameId, pid, this)
                                startLoopQuery(gameId, gamePackageName, pid)
                                toMatrixCursor("error check again")
                            }
                        }
                        val dialogStatus = result.dialogStatus
                        // A dialog status of "NO" is not trusted while the account is still
                        // unverified, so the check is restarted instead of returning it.
                        if (dialogStatus == "NO" && !getInteractor().isRealNameVerified()) {
                            return AssistRealNameResult(1).run {
                                putCheckResult(gamePackageName, gameId, pid, this)
                                startLoopQuery(gameId, gamePackageName, pid)
                                toMatrixCursor("result status error dialogStatus:$dialogStatus isBindIdCard:false")
                            }
                        }
                        // Any other stored result, including a status-1 result younger than 10
                        // seconds, goes back as it is with an empty message.
                        return result.toMatrixCursor("")
                    }
                    // With no entry, or one at status 0, the code first stores a pending status 1
                    // so that queries in the next 10 seconds see a check in progress, and only
                    // then starts the check.
                    return AssistRealNameResult(1).run {
                        putCheckResult(gamePackageName, gameId, pid, this)
                        startLoopQuery(gameId, gamePackageName, pid)
                        toMatrixCursor("wait for result")
                    }
                } else {
                    return resultCursor(
                        message = "INVALID_PARAMS $gameId - $gamePackageName",
                        code = 3
                    )
                }
            }

            5 -> {
                // The user's age is returned as the cursor's code; with no user info or no age, a
                // failure cursor is returned instead.
                return getInteractor().userInfoData.value?.age?.let {
                    resultCursor(
                        code = it
                    )
                } ?: failedCursor(
                    message = "account data is null",
                )
            }

            6 -> {
                // A payment is tracked by the key "package-orderCode", for example
                // "com.x.game-A1".
                val gamePackageName = uri.getQueryParameter("metaapp_assist_pkg_key")
                val orderCode = uri.getQueryParameter("orderCode")
                if (!orderCode.isNullOrEmpty() && !gamePackageName.isNullOrEmpty()) {
                    // Once an order is in the settled set, the query answers with a default result
                    // cursor and starts nothing.
                    if (synchronized(loopQueryPaySet) { loopQueryPaySet.contains("$gamePackageName-$orderCode") }) {
                        return resultCursor()
                    } else {
                        // Each query for an order not yet settled launches a polling loop. On
                        // success the key is stored first and the same URI is notified, so the
                        // assist side's next query finds the key and gets the result cursor.
                        getScope().launch {
                            GlobalContext.get().get<PayInteractor>().rechargeLoop(orderCode) {
                                Timber.d("LOOP_QUERY_PAY $gamePackageName, $orderCode, result:$it")
                                if (it?.isSuccess == true) {
                                    synchronized(loopQueryPaySet) { loopQueryPaySet.add("$gamePackageName-$orderCode") }
                                    notifyDataChanged("loopQueryPay?metaapp_assist_pkg_key=$gamePackageName&orderCode=$orderCode")
                                }
                            }
                        }

                        return failedCursor(message = "loop requesting")
                    }
                } else {
                    // Either parameter missing or empty gives a failure cursor naming both values.
                    failedCursor(
                        message = "INVALID_PARAMS $gamePackageName - $orderCode",
                    )
                }
            }

            7 -> {
                // The numeric last path segment selects the value type: 0 int, 1 long, 2 float, 3
                // double, 4 boolean, 5 string; `key` and `defValue` come from query parameters.
                uri.getQueryParameter("key").let { key ->
                    if (key.isNullOrEmpty()) {
                        failedCursor(message = "key is null or empty")
                    } else {
                        // If the id cannot be parsed, `parseId` throws, and `runCatching` turns
                        // that into null, which ends in the "get type is null" failure at the end
                        // of this block.
                        runCatching { ContentUris.parseId(uri) }.getOrNull()?.let { type ->
                            val default = uri.getQueryParameter("defValue") ?: return@let failedCursor(message = "defValue is null")
                            // An empty default is allowed only for strings, for example
                            // `pandoraToggle/5?key=k&defValue=`; any other type needs text that
                            // parses.
                            if (default.isEmpty() && type != 5L) {
                                failedCursor(message = "defValue is empty for type($type) key($key)")
                            } else {
                                when (type) {
                                    0L -> {
                                        // A default that does not parse as the requested type
                                        // throws inside `runCatching` and becomes a typed failure
                                        // cursor instead of crashing the query.
                                        runCatching {
                                            resultCursor(data = PandoraToggle.getValue(key, default.toInt()).toString())
                                        }.getOrElse {
                                            failedCursor(message = "get int error $key")
                                        }
                                    }

                                    1L -> {
                                        runCatching {
                                            resultCursor(data = PandoraToggle.getValue(key, default.toLong()).toString())
                                        }.getOrElse {
                                            failedCursor(message = "get long error $key")
                                        }
                                    }

                                    2L -> {
                                        runCatching {
                                            resultCursor(data = PandoraToggle.getValue(key, default.toFloat()).toString())
                                        }.getOrElse {
                                            failedCursor(message = "get float error $key")
                                        }
                                    }

                                    3L -> {
                                        runCatching {
                                            resultCursor(data = PandoraToggle.getValue(key, default.toDouble()).toString())
                                        }.getOrElse {
                                            failedCursor(message = "get double error $key")
                                        }
                                    }

                                    4L -> {
                                        runCatching {
                                            // `toBooleanStrict` accepts only "true" or "false", so
                                            // a default such as "1" or "yes" ends in the boolean
                                            // failure cursor.
                                            resultCursor(data = PandoraToggle.getValue(key, default.toBooleanStrict()).toString())
                                        }.getOrElse {
                                            failedCursor(message = "get boolean error $key")
                                        }
                                    }

                                    5L -> {
                                        runCatching {
                                            resultCursor(data = PandoraToggle.getValue(key, default))
                                        }.getOrElse {
                                            failedCursor(message = "get  string error $key")
                                        }
                                    }

                                    else -> {
                                        failedCursor(message = "get type($type) not support $key")
                                    }
                                }
                            }
                        } ?: failedCursor(message = "get type is null for $key")
                    }
                }
            }

            8 -> {
                // A missing or non-numeric id goes straight to the "Invalid" failure below.
                uri.getQueryParameter("id")?.toIntOrNull()?.let { id ->
                    val interactor: TTaiInteractor = GlobalContext.get().get()
                    val ttai = interactor.configsLiveData.value?.find { it.id == id }
                    // On a cache miss the fetch runs in the background and this query fails at
                    // once; this branch sends no change notification, so the caller has to query
                    // again to see the fetched value.
                    if (ttai == null) {
                        getScope().launch {
                            interactor.fetchTTaiConfig(id, false)
                        }
                        failedCursor(message = "Ttai config id ${uri.getQueryParameter("id")} not found in cache")
                    } else {
                        resultCursor(data = ttai.value)
                    }
                } ?: failedCursor(message = "Invalid ttai config id ${uri.getQueryParameter("id")}")
            }

            else -> {
                null
            }
        }
    }

    /**
     * Writes are not supported; insert, delete and update change nothing and report no rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    companion object {
        /**
         * Handler that `call` uses for "dispatchCallMethodByAction"; until other code replaces it,
         * it returns null for every action.
         */
        var dispatchHandler: (action: String, extras: Bundle?) -> Bundle? = { _, _ -> null }

        private val interactorLazy = lazy {
            GlobalContext.get().get<AccountInteractor>()
        }

        /**
         * Real-name results keyed by `buildPendingKey`. Every access in this file locks on the map
         * object itself, and code elsewhere that touches it must lock on the same object.
         */
        val pendingRealNameResults = HashMap<String, AssistRealNameResult>()

        /**
         * A single IO-dispatcher scope shared by the real-name checks, payment polling, TTai
         * fetches and change notifications.
         */
        private val scopeLazy = lazy {
            CoroutineScope(Dispatchers.IO)
        }

        /**
         * Keys of orders whose polling succeeded; they are only ever added in this file, so a
         * settled order keeps answering with a result.
         */
        private val loopQueryPaySet = HashSet<String>()

        /**
         * All routes share one authority; the "#" in the toggle route matches only a numeric
         * segment, which `query` then reads as the value type.
         */
        private val uriMatcher by lazy {
            UriMatcher(UriMatcher.NO_MATCH).apply {
                addURI("com.meta.box.function.assist.provider.DataProvider", "buildConfig", 0)
                addURI("com.meta.box.function.assist.provider.DataProvider", "device", 1)
                addURI("com.meta.box.function.assist.provider.DataProvider", "installation", 2)
                addURI("com.meta.box.function.assist.provider.DataProvider", "account", 3)
                addURI("com.meta.box.function.assist.provider.DataProvider", "realName", 4)
                addURI("com.meta.box.function.assist.provider.DataProvider", "loopQueryPay", 6)
                addURI("com.meta.box.function.assist.provider.DataProvider", "pandoraToggle/#", 7)
                addURI("com.meta.box.function.assist.provider.DataProvider", "ttaiConfig", 8)
            }
        }

        /**
         * Starts the check without waiting for it, so the query that triggered it returns before
         * any result exists.
         */
        fun startLoopQuery(gameId: Long, pkg: String, pid: Int) {
            getScope().launch {
                AssistRealNameResult.check(pid, gameId, pkg)
            }
        }

        fun getInteractor(): AccountInteractor {
            return interactorLazy.value
        }

        fun getScope(): CoroutineScope {
            return scopeLazy.value
        }

        /**
         * Joins the three parts with "##"; package "com.a.b", game 42 and pid 1234 give
         * "com.a.b##42##1234", the format `flushPendingRealNameResults` splits again.
         */
        fun buildPendingKey(pid: Int, gamePkg: String, gameId: Long): String {
            return "$gamePkg##$gameId##$pid"
        }

        /**
         * Empties the pending map and sends a real-name change for each entry, so clients query
         * again and find no stored result.
         */
        fun flushPendingRealNameResults() {
            val remove = synchronized(pendingRealNameResults) {
                if (pendingRealNameResults.isEmpty()) {
                    return
                }
                // A key that does not split into exactly three parts, or whose id or pid does not
                // parse as a number, is dropped without a notification but is still cleared.
                val parsed = pendingRealNameResults.keys.mapNotNull {
                    val values = runCatching { it.split("##") }.getOrNull()
                    if (values != null && values.size == 3) {
                        runCatching {
                            Triple(values[0], values[1].toLong(), values[2].toInt())
                        }.getOrNull()
                    } else {
                        null
                    }
                }
                // Clearing and parsing happen under the lock, while notifications are sent after
                // it is released so the lock is not held during that work.
                pendingRealNameResults.clear()
                parsed
            }
            remove.forEach {
                notifyRealNameResult(it.third, it.first, it.second)
            }
        }

        /**
         * Runs on the shared scope and skips the notification when the assist app is not
         * installed; a null or empty path notifies the bare authority, any other path is appended
         * after a slash.
         */
        fun notifyDataChanged(path: String?) {
            getScope().launch {
                Timber.d("DataProvider notifyDataChanged $path")
                val context = GlobalContext.get().get<Context>()
                if (!AppUtils.isAssistInstalled(context)) {
                    Timber.e("DataProvider notifyDataChanged check assist error")
                    return@launch
                }
                // Errors from parsing the URI or from `notifyChange` are swallowed, so a failed
                // notification is only lost and never thrown to the caller.
                runCatching {
                    val uri = if (path.isNullOrEmpty()) {
                        Uri.parse("${ContentResolver.SCHEME_CONTENT}://com.meta.box.function.assist.provider.DataProvider")
                    } else {
                        Uri.parse("${ContentResolver.SCHEME_CONTENT}://com.meta.box.function.assist.provider.DataProvider/$path")
                    }
                    context.contentResolver.notifyChange(uri, null)
                }
            }
        }

        fun notifyRealNameResult(pid: Int, gamePkg: String, gameId: Long) {
            Timber.d("notifyRealNameResult pid:$pid, gameId:$gameId, gamePkg:$gamePkg")
            // Builds the same path and query parameters that the real-name branch of `query`
            // reads, so observers of that exact query URI are notified.
            notifyDataChanged(StringBuilder().run {
                append("realName")
                append("?")
                append("metaapp_assist_pkg_key=$gamePkg")
                append("&metaapp_assist_game_id_key=$gameId")
                append("&metaapp_assist_pid_key=$pid")
                toString()
            })
        }

        /**
         * A null result removes the entry for this pid, package and game, and any other value
         * replaces it, all under the map's lock.
         */
        fun putCheckResult(gamePkg: String, gameId: Long, pid: Int, result: AssistRealNameResult?) {
            synchronized(pendingRealNameResults) {
                if (result == null) {
                    pendingRealNameResults.remove(buildPendingKey(pid, gamePkg, gameId))
                } else {
                    pendingRealNameResults[buildPendingKey(pid, gamePkg, gameId)] = result
                }
            }
        }
    }
}
