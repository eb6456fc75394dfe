/*
 * Connects the host app to a separate assist app and forwards game install, download, uninstall,
 * size and query calls to its binder service IAssistService. A client binder is fetched from the
 * assist app's content provider and published in clientState. getAssistClient returns the cached
 * binder, or launches the assist activity and retries until one is published or the retries end.
 * Separately, checkBind starts and binds the assist service and tracks the connected flag through
 * BridgeServiceConnection. Most remote calls go through safeCall, which turns a missing client or
 * an exception into null and reports through AssistPlugin.callback. Local MMKV state, wrapped by
 * AssistPrefs, holds the first-open timestamp, a download set and the installed keys used as a
 * fallback.
 */
package com.meta.box.assist.library.bridge

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.UiThread
import androidx.core.os.bundleOf
import com.meta.box.assist.library.callback.IInvoker
import com.meta.box.assist.library.model.VAppData
import com.meta.box.assist.library.model.VResData
import com.meta.box.assist.library.service.IAssistService
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import assist.AssistPlugin
import assist.util.AppUtils
import kotlin.coroutines.resume
import timber.log.Timber

class BridgeAssist(private val application: Application, private val cache: MMKV) {

    /**
     * Receives the result of the bindService call in bindService; its only job is to flip
     * connected, which checkBind polls. The IBinder passed here is not used, so clients come only
     * from getClient.
     */
    inner class BridgeServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            connected = true
            Timber.d("BridgeAssist onServiceConnected ")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            connected = false
            Timber.d("BridgeAssist onServiceDisconnected ")
        }
    }

    /**
     * Written by the connection callbacks on the main thread and read from the IO loop in
     * checkBind.
     */
    private var connected = false
    val scope by lazy { CoroutineScope(Dispatchers.IO) }
    /**
     * Holds the current remote client; null until updateClient publishes one. getAssistClient
     * suspends on changes to it.
     */
    val clientState = MutableStateFlow<IAssistService?>(null)
    /**
     * Same object as clientState, read under a second name.
     */
    private val clientFlow = clientState
    private val assistCache by lazy { AssistPrefs(cache) }
    /**
     * Serializes the retry block in getAssistClient so concurrent callers do not launch the assist
     * activity at the same time.
     */
    private val clientMutex by lazy { Mutex() }
    /**
     * Serializes checkBind runs so only one bind loop polls at a time.
     */
    private val bindMutex by lazy { Mutex() }
    private val serviceConnection = BridgeServiceConnection()
    /**
     * Binder handed to the assist activity in every startAssistActivity intent so the activity can
     * call back into this process.
     */
    private val assistActivityCallback: IInvoker by lazy { AssistActivityCallback(this) }
    /**
     * Linked to the current client's binder in updateClient and unlinked when the client is
     * replaced.
     */
    private val deathRecipient = AssistDeathRecipient(this)

    /**
     * Does nothing until AssistPlugin.ready. Waits gameDelay, then makes up to 10 attempts: each
     * attempt that finds connected false binds on the main thread and waits 200 ms. The loop stops
     * early once connected is true, so at least about 2 s plus gameDelay are spent when the bind
     * never connects.
     */
    fun checkBind(gameDelay: Long) {
        if (!AssistPlugin.ready) return
        scope.launch {
            bindMutex.withLock {
                delay(gameDelay)
                //尝试 10 次
                //等待 10 次 * 200ms 的间隔
                repeat(10) {
                    if (!connected) {
                        withContext(Dispatchers.Main) {
                            bindService()
                        }
                        delay(200)
                    } else {
                        // Leaves the whole coroutine, which also releases bindMutex.
                        return@launch
                    }
                }
            }
        }
    }

    /**
     * Returns true only when Context.bindService reported success. The outcome is sent to
     * AssistPlugin.callback.onMessage as "succeed", "failed" or "error".
     */
    private suspend fun bindService(): Boolean {
        if (!AssistPlugin.initialized) {
            Timber.e("bindClient not support call without host")
            return false
        }
        val sign = AppUtils.isAssistInstalled(application)
        if (!sign) {
            Timber.e("bindClient call host signature check error")
            return false
        }
        val result = runCatching {
            application.run {
                val intent = Intent()
                intent.setClassName(
                    "com.meta.box.assist64", "com.meta.box.assist.function.bridge.AssistService"
                )
                // Started before binding, so the service also exists as a started service and not
                // only as a bound one.
                startService(intent)
                //绑定服务
                val r = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
                Timber.e("AssistService bind result:$r")
                AssistPlugin.callback?.onMessage(if (r) "succeed" else "failed")
                r
            }
        }.onFailure {
            Timber.e(it, "AssistService bind error")
            AssistPlugin.callback?.onMessage("error")
        }.getOrNull() == true
        // A successful bind adds 500 ms, so each checkBind attempt that binds takes about 700 ms.
        if (result) delay(500)
        return result
    }

    /**
     * When no client is available, safeCallNoNull yields null and this returns false. The same
     * applies to the other Boolean wrappers below.
     */
    suspend fun deleteAppData(packageName: String) = safeCallNoNull("deleteAppData") {
        it.deleteAppData(packageName)
    } ?: false

    suspend fun uninstallApp(packageName: String, virtualApp: Boolean) = safeCallNoNull("uninstallApp") {
        it.uninstallApp(packageName, virtualApp)
    } ?: false

    /**
     * The callback is invoked with false here only when there is no client or the remote call
     * throws. Otherwise the result comes through InstallUpdateCallback, and the return value is
     * the service's own answer.
     */
    suspend fun installUpdate(gameId: Long, pkg: String, url: String, callback: (Boolean) -> Unit): Boolean {
        val service = getAssistClient("installUpdate")
        if (service == null) {
            callback.invoke(false)
            return false
        }
        return runCatching {
            service.installUpdate(pkg, gameId, url, InstallUpdateCallback(callback))
        }.getOrElse {
            callback.invoke(false)
            AssistPlugin.callback?.onEvent("installUpdate", "error")
            false
        }
    }

    suspend fun installByUri(gameId: Long, pkg: String, uri: Uri, callback: (Boolean) -> Unit): Boolean {
        val service = getAssistClient("installByUri")
        if (service == null) {
            callback.invoke(false)
            return false
        }
        return runCatching {
            // Grants the assist package read access to the uri before the remote install reads it.
            // A null AssistPlugin.application throws here, is caught, and ends as false.
            AssistPlugin.application!!.grantUriPermission("com.meta.box.assist64", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            service.installByUri(pkg, gameId, uri, InstallByUriCallback(callback))
        }.getOrElse {
            callback.invoke(false)
            AssistPlugin.callback?.onEvent("installByUri", "error")
            false
        }
    }

    /**
     * Before the remote call, the package name is added to a string set in MMKV. The stored set is
     * copied into a new HashSet, the name is added (null when data is null) and the set is written
     * back. This happens only when a client exists, because the block runs only then.
     */
    suspend fun startDownload(data: VAppData?, resData: VResData?, type: Int) = safeCallNoNull("startDownload") {
        val key = "meta-assist64-start-download-set"
        val mmkv = getCache().mmkv
        val packageName = data?.packageName
        mmkv.putStringSet(key, (mmkv.getStringSet(key, null)?.let { set -> HashSet<String?>(set) } ?: HashSet<String?>()).also { set ->
            set.add(packageName)
        })
        it.startDownload(data, resData, type)
    } ?: false

    suspend fun stopDownload(gameId: Long, pkg: String) = safeCallNoNull("stopDownload") {
        it.stopDownload(pkg, gameId)
    } ?: false

    suspend fun uninstallGame(gameId: Long, pkgName: String) = safeCallNoNull("uninstallGame") {
        it.uninstallGame(pkgName, gameId)
    } ?: false

    suspend fun deleteAllGameFile(gameId: Long, pkgName: String) = safeCallNoNull("deleteAllGameFile") {
        it.deleteAllGameFile(pkgName, gameId)
    } ?: false

    /**
     * The three size queries return 0L when there is no client or the call fails, so 0 cannot be
     * told apart from an error.
     */
    suspend fun getGameDataUseSize(gameId: Long, pkgName: String) = safeCallNoNull("getGameDataUseSize") {
        it.getGameDataUseSize(pkgName, gameId)
    } ?: 0L

    suspend fun getGameApkUseSize(gameId: Long, pkgName: String) = safeCallNoNull("getGameApkUseSize") {
        it.getGameApkUseSize(pkgName, gameId)
    } ?: 0L

    suspend fun getGameAllUseSize(gameId: Long, pkgName: String) = safeCallNoNull("getGameAllUseSize") {
        it.getGameAllUseSize(pkgName, gameId)
    } ?: 0L

    /**
     * Whether [packageName] is ready to run in the assist app (LaunchGameInteractor.initGameAssist;
     * its callers read the answer as "installed": the welfare dialogs, the js bridge's
     * isGameInstall). It answers isInstalled: the assist service has no init call of its
     * own; [context] and [host] (the caller's install environment or apk md5) are not sent.
     */
    suspend fun initGame(context: Context, packageName: String, host: String?): Boolean =
        isInstalled(packageName)

    suspend fun getApkHash(pkgName: String): String? = safeCallNoNull("getApkHash") {
        it.getApkHash(pkgName)
    }

    /**
     * The tag includes the package name, so error events from AssistPlugin.callback.onEvent look
     * like "call-<pkg>".
     */
    suspend fun call(pkgName: String, key: Int = 0, arg: String? = null, bundle: Bundle? = null): Bundle? = safeCallNoNull("call-$pkgName") {
        it.call(pkgName, key, arg, bundle)
    }

    /**
     * Runs block only when a client was obtained. A null client gives null without an error event.
     */
    private suspend fun <T> safeCallNoNull(tag: String, block: suspend (IAssistService) -> T?): T? =
        safeCall(tag) { service -> service?.let { block(it) } }

    /**
     * getAssistClient runs outside runCatching; only the block's failures are logged, reported as
     * onEvent(tag, "error") and turned into null.
     */
    private suspend fun <T> safeCall(tag: String, block: suspend (IAssistService?) -> T?): T? {
        val client = getAssistClient(tag)
        val result = runCatching {
            block.invoke(client)
        }
        return if (result.isFailure) {
            Timber.e(result.exceptionOrNull(), "safeCall $tag")
            AssistPlugin.callback?.onEvent(tag, "error")
            null
        } else result.getOrNull()
    }

    /**
     * Returns the cached client at once when there is one. Otherwise it checks, in order, the host
     * state ("envError"), the package's presence and the signature ("invalid"), then asks the
     * content provider directly. Only when that also fails does it suspend on the retry path
     * below.
     */
    suspend fun getAssistClient(from: String): IAssistService? {
        Timber.d("getAssistClient ${clientFlow.value}, $from")
        clientFlow.value?.let { return it }

        if (!AssistPlugin.initialized) {
            Timber.e("getAssistClient not support call without host")
            AssistPlugin.callback?.onEvent(from, "envError")
            return null
        }

        val installed = runCatching {
            // getPackageInfo throws for an absent package, so a missing assist app ends in the
            // null-to-false branch.
            application.packageManager.getPackageInfo("com.meta.box.assist64", 0) != null
        }.onFailure {
            it.printStackTrace()
        }.getOrNull() ?: false
        if (!installed) {
            Timber.d("getAssistClient %s not installed call without host", from)
            return null
        }

        val sign = AppUtils.isAssistInstalled(application)
        if (!sign) {
            Timber.e("getAssistClient call host signature check error")
            AssistPlugin.callback?.onEvent(from, "invalid")
            return null
        }

        // A client from the provider is published through updateClient before being returned, so
        // later calls take the fast path.
        return getClient()?.also { code -> updateClient(code) } ?: run {
            val retryJob = scope.launch {
                // Skips the retry if another caller published a client after this one's checks.
                if (clientFlow.value != null) return@launch
                clientMutex.withLock {
                    //等待 load 结果回调完成
                    if (clientFlow.value == null) {
                        //4 retry * 400ms interval = 1600 ms
                        AppUtils.retryWithDelay(4, 400) { retryBind() }
                    }
                    if (clientFlow.value == null) {
                        // Reported as "getNull" when the retry ended without a client.
                        AssistPlugin.callback?.onEvent(from, "getNull")
                    }
                }
            }
            // 拿到非空 client 后结束收集，以此唤醒下方的挂起等待
            val job = scope.launch {
                clientFlow.collect {
                    if (it != null) {
                        // Cancels only this collector job, which completes it and resumes the
                        // waiting caller below.
                        this.cancel()
                    }
                }
            }
            // Collection also ends once the retry has finished, whether or not it produced a client.
            retryJob.invokeOnCompletion { job.cancel() }
            // Resumes with whatever clientFlow holds when the collector finishes. That is a client
            // if one was published, or null if the retry finished first. If the caller is
            // cancelled, the handler is removed and the collector stopped.
            suspendCancellableCoroutine<IAssistService?> {
                val handle = job.invokeOnCompletion { _ -> it.resume(clientFlow.value) }
                it.invokeOnCancellation {
                    handle.dispose()
                    job.cancel()
                }
            }
        }
    }

    /**
     * Launches the assist activity with action type 4 in a new task, asks the provider for a
     * client again, and reports whether clientFlow now holds one. The retry loop in
     * getAssistClient uses that Boolean.
     */
    private suspend fun retryBind(): Boolean {
        withContext(Dispatchers.Main) {
            startAssistActivity(application, 4, null, true)
        }
        //初次获取没执行成功，进行重新拉起拉起获取一次
        getClient()?.let { updateClient(it) }
        //尝试判断是否获取成功
        return clientFlow.value != null
    }

    /**
     * Ignores null and the instance already held. The order is: unlink the old binder, record the
     * first-open timestamp, link the new binder, publish, then start a bind check after 200 ms.
     * Because publishing comes after linking, collectors in getAssistClient only see a client that
     * already has the death recipient attached.
     */
    fun updateClient(client: IAssistService?) {
        if (client == null) return
        if (client == clientState.value) return
        clientFlow.value?.let { old ->
            //解绑
            runCatching { old.asBinder()?.unlinkToDeath(deathRecipient, 0) }
        }
        // Writing the timestamp makes isFirstOpen return false afterwards, since that key then
        // exists.
        if (isFirstOpen()) {
            getCache().mmkv.putLong("meta-assist-last-open-assist-timestamp", System.currentTimeMillis())
        }
        //绑定
        client.asBinder().linkToDeath(deathRecipient, 0)
        //更新 Flow
        clientState.update { client }
        checkBind(200)
    }

    /**
     * Does not touch clientState; callers decide whether to publish. Asinterface wraps the binder
     * stored in the provider's reply bundle. Any failure, including a null application, gives
     * null.
     */
    fun getClient(): IAssistService? {
        if (!AssistPlugin.initialized) {
            Timber.e("getClient not support call without host")
            return null
        }
        val sign = AppUtils.isAssistInstalled(application)
        if (!sign) {
            Timber.e("getClient call host signature check error")
            return null
        }
        val uri = Uri.parse("content://com.meta.box.assist64.function.bridge.AssistProvider")
        return kotlin.runCatching {
            val bundle = AssistPlugin.application!!.contentResolver.call(uri, "getClient", null, null)
            IAssistService.Stub.asInterface(bundle?.getBinder("metaapp_assist_binder_key")).also {
                Timber.d("getClient client:$it")
            }
        }.getOrNull()
    }

    /**
     * Returns true when the assist app is absent or the cache is empty, and false when the
     * timestamp key exists. A cache with other keys but no timestamp gives false.
     */
    fun isFirstOpen(): Boolean {
        // assist 不存在
        if (!AssistPlugin.isAssistInstalled()) return true
        // assist data clear
        val cache = getCache()
        if (cache.mmkv.containsKey("meta-assist-last-open-assist-timestamp")) return false
        val kvs = cache.mmkv.allKeys()
        if (kvs.isNullOrEmpty()) return true
        return false
    }

    /**
     * Returns false without contacting the service while isFirstOpen holds.
     */
    suspend fun isInstalledByRemote(pkgName: String): Boolean {
        if (isFirstOpen()) return false
        return safeCallNoNull("isInstalledByRemote") { it.isInstalled(pkgName) } ?: false
    }

    /**
     * Non-suspending: it queries only the client already cached and never connects. The remote
     * answer wins when the call succeeds. If there is no client or the call throws, the answer
     * comes from an MMKV key built by AssistPrefs.buildInstalledKey.
     */
    fun isInstalled(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        clientFlow.value?.let {
            kotlin.runCatching {
                val result = it.isInstalled(packageName)
                Timber.d("remote isInstalled:$result, packageName:$packageName")
                // Returns from isInstalled itself, not only from the runCatching lambda.
                return result
            }.onFailure {
                it.printStackTrace()
            }
        }
        if (AssistPlugin.isAssistInstalled()) {
            val result = getCache().mmkv.containsKey(AssistPrefs.buildInstalledKey(packageName))
            Timber.d("local isInstalled:$result, packageName:$packageName")
            return result
        } else {
            // When the assist app is gone, the whole MMKV store is cleared, including the
            // timestamp and download set, so a later isFirstOpen returns true.
            getCache().mmkv.clearAll()
        }
        Timber.d("local isInstalled:false, packageName:$packageName  assist not install")
        return false
    }

    fun getCache(): AssistPrefs = assistCache

    /**
     * Returns true once startActivity succeeds. Success and every failure kind ("notHostCall",
     * "invalid", "resolveFailed", "error") are reported through AssistPlugin.callback.onError with
     * actionType.
     */
    @UiThread
    fun startAssistActivity(context: Context?, actionType: Int, bundle: Bundle?, forceNewTask: Boolean): Boolean {
        if (!AssistPlugin.initialized) {
            Timber.e("startAssistActivity not support call without host")
            AssistPlugin.callback?.onError(actionType, "notHostCall")
            return false
        }

        //获得上下文
        val realContext = context ?: AssistPlugin.application!!
        //签名校验
        val sign = AppUtils.isAssistInstalled(realContext)
        if (!sign) {
            Timber.e("startAssistActivity call host signature check error")
            AssistPlugin.callback?.onError(actionType, "invalid")
            return false
        }

        val target = Intent().apply {
            setClassName("com.meta.box.assist64", "com.meta.box.assist.function.bridge.AssistActivity")
        }.run {
            realContext.runCatching {
                // An intent that no installed activity matches gives null, which leads to
                // "resolveFailed".
                if (this@run.resolveActivity(packageManager) == null) {
                    return@runCatching null
                }
                //Context 上下文为 Activity，不添加任务栈
                if (realContext !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this@run
            }.getOrNull()
        } ?: let {
            AssistPlugin.callback?.onError(actionType, "resolveFailed")
            return false
        }

        // CLEAR_TOP is always set. NEW_TASK is added when the context is not an Activity or when
        // forceNewTask is true; for a non-Activity context it was already added above.
        target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        //Context 不为 Activity || forceNewTask = true，添加任务栈
        if (realContext !is Activity || forceNewTask) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return kotlin.runCatching {
            target.putExtra("metaapp_act_action_type_key", actionType)
            // Caller extras are merged first. A caller bundle stored under the extras key is
            // therefore reused, and the callback binder is put into that same bundle.
            bundle?.let { target.putExtras(it) }
            //设置所有 Assist 调用 Client 回调
            val b = target.getBundleExtra("metaapp_assist_extras_bundle_key") ?: let {
                Bundle().also { bb -> target.putExtra("metaapp_assist_extras_bundle_key", bb) }
            }
            val listener = assistActivityCallback
            b.putBinder("metaapp_assist_act_callback_key", listener.asBinder())
            realContext.startActivity(target)
            // After the activity starts, a bind attempt is scheduled 2 s later.
            checkBind(gameDelay = 2000)
            AssistPlugin.callback?.onError(actionType, "succeed")
            true
        }.onFailure {
            Timber.e(it, "startAssistActivity error $actionType")
            AssistPlugin.callback?.onError(actionType, "error")
        }.getOrElse { false }
    }

    /**
     * Uses action type 5 with the application context, so the intent always gets NEW_TASK. init is
     * passed as forceNewTask, and bundle is nested under the extras key.
     */
    fun startGameAssist(gamePkg: String, bundle: Bundle? = null, init: Boolean = true) = startAssistActivity(
        null, 5,
        bundleOf(
            "metaapp_assist_pkg_key" to gamePkg,
            "metaapp_assist_extras_bundle_key" to bundle,
        ),
        init
    )
}
