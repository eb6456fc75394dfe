/*
 * Acts as a process-wide AIDL service that clients bind to under an apiKey, registering result
 * callbacks and event listeners in RemoteCallbackLists keyed by that apiKey. registerCallback also
 * records the client's package in appInfoMap, which is what lets notifyEvent and
 * destroyByPackageName turn a package name back into an apiKey. invoke hands a feature request to
 * MgsIPCApi and sends the parsed reply through notifyCallback to every callback under the caller's
 * apiKey. Entries leave the three maps on client death, on unregister, on destroyByPackageName, or
 * all at once in onDestroy. Registration, broadcast and unregistration run in coroutines launched
 * on MainScope.
 */
package com.meta.biz.mgs.ipc.service

import android.os.RemoteCallbackList
import com.meta.biz.mgs.data.model.MgsAppInfo
import com.meta.biz.mgs.ipc.MgsIPCApi
import com.meta.mgsipclib.IMgsIPCCallback
import com.meta.mgsipclib.IMgsIPCNotifyEvent
import com.meta.mgsipclib.IMgsIPCService
import com.meta.mgsipclib.bean.MgsResult
import app.util6.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object MgsIPCServiceImpl : IMgsIPCService.Stub() {

    private const val TAG = "MgsIPCServiceImpl"

    // 根据apiKey获取
    private val mClientCallbackMap = ConcurrentHashMap<String, RemoteCallbackList<IMgsIPCCallback>>()
    /**
     * Holds the event listeners per apiKey, which notifyEvent reaches through the apiKey stored in
     * appInfoMap.
     */
    private val mClientNotifyEventMap =
        ConcurrentHashMap<String, RemoteCallbackList<IMgsIPCNotifyEvent>>()
    /**
     * Maps package name to its MgsAppInfo and is filled only by registerCallback, so a package
     * that registered only events cannot be reached by notifyEvent.
     */
    private val appInfoMap = ConcurrentHashMap<String, MgsAppInfo>()

    /**
     * Each callback is registered with its apiKey as the cookie, so the cookie handed to
     * onCallbackDied is that apiKey.
     */
    private class ClientCallbackList : RemoteCallbackList<IMgsIPCCallback>() {
        override fun onCallbackDied(callback: IMgsIPCCallback, cookie: Any) {
            super.onCallbackDied(callback, cookie)
            Logger2.tag(TAG).d("on callback died apiKey= " + cookie)
            // 客户端进程挂了就释放注册的map
            mClientCallbackMap.remove(cookie)
            // When any one callback binder dies, the whole list for its apiKey and every package
            // entry with that apiKey are dropped, not just the dead callback.
            appInfoMap.entries.removeAll { it.value.apiKey == cookie }
        }
    }

    /**
     * Mirrors ClientCallbackList for event listeners, again using the apiKey cookie to clear the
     * event map and appInfoMap.
     */
    private class ClientNotifyEventList : RemoteCallbackList<IMgsIPCNotifyEvent>() {
        override fun onCallbackDied(event: IMgsIPCNotifyEvent, cookie: Any) {
            super.onCallbackDied(event, cookie)
            Logger2.tag(TAG).d("on event died apiKey= " + cookie)
            mClientNotifyEventMap.remove(cookie)
            appInfoMap.entries.removeAll { it.value.apiKey == cookie }
        }
    }

    /**
     * Sends one result to every callback under apiKey on an IO coroutine, and does nothing when no
     * list exists for that key.
     */
    private fun notifyCallback(apiKey: String, featureName: String?, result: MgsResult?) {
        MainScope().launch(Dispatchers.IO) {
            runCatching {
                Logger2.tag(TAG).v("notifyCallback apiKey:$apiKey, featureName:$featureName, result:$result")
                mClientCallbackMap[apiKey]?.let { callbackList ->
                    synchronized(callbackList) {
                        // A RemoteCallbackList allows only one open broadcast at a time, so the
                        // per-list lock keeps concurrent notifications from overlapping
                        // beginBroadcast calls.
                        val size = callbackList.beginBroadcast()
                        try {
                            for (i in 0 until size) {
                                val clientListener = callbackList.getBroadcastItem(i) as IMgsIPCCallback
                                clientListener.onMgsResult(
                                    apiKey,
                                    featureName,
                                    result
                                )
                            }
                        } finally {
                            // Always paired with beginBroadcast, even when a client call throws,
                            // so the list can be broadcast again.
                            callbackList.finishBroadcast()
                        }
                    }
                }
            }
        }
    }

    /**
     * Launches a separate coroutine per apiKey, so delivery order across clients is not fixed.
     */
    fun notifyAll(featureName: String?, result: MgsResult?) {
        Logger2.tag(TAG).v("notifyAll featureName:$featureName, result:$result")
        for (apiKey in mClientCallbackMap.keys) {
            notifyCallback(
                apiKey,
                featureName,
                result
            )
        }
    }

    /**
     * The lock covers only launching the coroutine, and the lookup and broadcast run afterwards on
     * an IO thread.
     */
    @Synchronized
    fun notifyEvent(packageName: String, eventName: String, jsonData: String = "") = MainScope().launch(Dispatchers.IO) {
        Logger2.tag(TAG).v("notifyEvent packageName:" + packageName + ", eventName:" + eventName + ", result:" + jsonData + ", processName: " + AppContext.getProcessName())
        runCatching {
            // Returns without sending anything when the package never called registerCallback.
            val appInfo = appInfoMap.takeIf { it.containsKey(packageName) }?.get(packageName) ?: return@launch
            mClientNotifyEventMap[appInfo.apiKey]?.let { callbackList ->
                synchronized(callbackList) {
                    val size = callbackList.beginBroadcast()
                    try {
                        for (i in 0 until size) {
                            val clientListener = callbackList.getBroadcastItem(i) as IMgsIPCNotifyEvent
                            clientListener.onIxmeTroEvent(
                                appInfo.apiKey,
                                eventName,
                                jsonData
                            )
                        }
                    } finally {
                        callbackList.finishBroadcast()
                    }
                }
            }
        }
    }

    /**
     * App进程ProcessName对应的包名被kill时的处理回调
     */
    fun destroyByPackageName(packageName: String) {
        // Exits early when the package is unknown, and the teardown below runs only when the
        // stored apiKey is non-null.
        val appInfo =
            appInfoMap.takeIf { it.containsKey(packageName) }?.get(packageName) ?: return
        // kill() unregisters every binder in the list and stops it from accepting new ones, after
        // which both map entries and the package entry are removed.
        val destroyRunnable = {
            appInfo.apiKey?.let {
                if (mClientCallbackMap.containsKey(appInfo.apiKey)) {
                    val callbackList = mClientCallbackMap[appInfo.apiKey]
                    callbackList?.kill()
                }
                mClientCallbackMap.remove(appInfo.apiKey)
                if (mClientNotifyEventMap.containsKey(appInfo.apiKey)) {
                    val callbackList = mClientNotifyEventMap[appInfo.apiKey]
                    callbackList?.kill()
                }
                mClientNotifyEventMap.remove(appInfo.apiKey)
                appInfoMap.remove(packageName)
            }
        }
        destroyRunnable()
    }

    /**
     * The reply does not come back from this call but arrives later through onMgsResult.
     * requestCode is copied into the result so the client can match the reply to its request.
     */
    override fun invoke(apiKey: String, featureName: String, requestCode: Int, jsonParam: String) {
        Logger2.tag(TAG).i("invoke method = $featureName")
        Logger2.tag(TAG).v(jsonParam)
        // No dispatcher is given, so this coroutine runs on the main thread.
        MainScope().launch {
            runCatching {
                val result = MgsResult().apply {
                    this.requestCode = requestCode
                }
                // The handler passes back a JSON string. For example,
                // {"code":0,"message":"ok","jsonData":"{}"} yields code 0, message "ok" and
                // jsonData "{}", which are then broadcast to every callback under this apiKey.
                MgsIPCApi.handleFeature(featureName, jsonParam) {
                    val jsObj = JSONObject(it)
                    result.code = jsObj.getInt("code")
                    result.message = jsObj.getString("message")
                    result.jsonData = jsObj.getString("jsonData")
                    notifyCallback(apiKey, featureName, result)
                }
            }
        }
    }

    override fun isSupportFeature(featureName: String) =
        MgsIPCApi.isSupportFeature(featureName)

    /**
     * Kills every list before clearing the maps, so clients stop receiving broadcasts and death
     * notices from this object.
     */
    fun onDestroy() {
        Logger2.tag(TAG).v("onDestroy")
        for (callbackItem in mClientCallbackMap.entries) {
            val callbackList = callbackItem.value
            callbackList.kill()
        }
        mClientCallbackMap.clear()
        for (callbackItem in mClientNotifyEventMap.entries) {
            val callbackList = callbackItem.value
            callbackList.kill()
        }
        mClientNotifyEventMap.clear()
        appInfoMap.clear()
    }

    /**
     * Null or empty apiKey or packageName returns without registering. The map updates run later
     * on an IO thread.
     */
    @Synchronized
    override fun registerCallback(
        apiKey: String?,
        packageName: String?,
        sdkVer: String?,
        callback: IMgsIPCCallback
    ) {
        Logger2.tag(TAG).v("registerCallback apiKey:$apiKey, packageName:$packageName, sdkVer:$" + sdkVer)
        if (apiKey.isNullOrEmpty()) {
            return
        }
        if (packageName.isNullOrEmpty()) {
            return
        }
        MainScope().launch(Dispatchers.IO) {
            try {
                callback.asBinder()
                // Several clients may share one apiKey: the existing list is reused, so a second
                // registration makes the broadcast size 2.
                val callbackList = mClientCallbackMap[apiKey]
                    ?: ClientCallbackList()
                callbackList.register(callback, apiKey)
                mClientCallbackMap[apiKey] = callbackList
                // A repeat registration from the same package replaces its earlier MgsAppInfo,
                // including the apiKey that notifyEvent will use.
                appInfoMap[packageName] = MgsAppInfo(
                    apiKey,
                    packageName,
                    sdkVer
                )
                // Opening and closing a broadcast is used here only to read the current number of
                // registered callbacks for the log.
                val size = callbackList.beginBroadcast()
                callbackList.finishBroadcast()
                Logger2.tag(TAG)
                    .i("register callback success - size= " + size + ", map size= " + mClientCallbackMap.size)
            } catch (t: Throwable) {
                Logger2.tag(TAG).e(t)
            }
        }
    }

    /**
     * Unlike registerCallback, this records no package, so these listeners are reached only if the
     * same apiKey also registered a callback with a package.
     */
    @Synchronized
    override fun registerNotifyEvent(
        apiKey: String?,
        event: IMgsIPCNotifyEvent
    ) {
        Logger2.tag(TAG).v("registerNotifyEvent apiKey:$apiKey")
        if (apiKey.isNullOrEmpty()) {
            return
        }
        MainScope().launch(Dispatchers.IO) {
            try {
                event.asBinder()
                val callbackList = mClientNotifyEventMap[apiKey]
                    ?: ClientNotifyEventList()
                callbackList.register(event, apiKey)
                mClientNotifyEventMap[apiKey] = callbackList
                val size = callbackList.beginBroadcast()
                callbackList.finishBroadcast()
                Logger2.tag(TAG)
                    .i("register NotifyEvent success - size= " + size + " ,map size= " + mClientNotifyEventMap.size)
            } catch (t: Throwable) {
                Logger2.tag(TAG).e(t)
            }
        }
    }

    /**
     * Each removal sits in its own runCatching, so a failure on the callback list still lets the
     * event list be cleared.
     */
    @Synchronized
    override fun unregister(
        apiKey: String,
        callback: IMgsIPCCallback,
        notifyEvent: IMgsIPCNotifyEvent
    ) {
        Logger2.tag(TAG).v("unregister apiKey:$apiKey")
        MainScope().launch(Dispatchers.IO) {
            try {
                callback.asBinder()
                notifyEvent.asBinder()
                mClientCallbackMap[apiKey]?.let {
                    runCatching {
                        it.unregister(callback)
                        // After removing the given callback, the whole entry for the apiKey is
                        // deleted, which also drops any other callbacks still registered under it.
                        mClientCallbackMap.remove(apiKey)
                        appInfoMap.entries.removeAll { it.value.apiKey == apiKey }
                        Logger2.tag(TAG).i("unregister callback success apiKey:$apiKey")
                    }
                }
                mClientNotifyEventMap[apiKey]?.let {
                    runCatching {
                        it.unregister(notifyEvent)
                        mClientNotifyEventMap.remove(apiKey)
                        appInfoMap.entries.removeAll { it.value.apiKey == apiKey }
                        Logger2.tag(TAG)
                            .i("unregister notifyEvent success - apiKey:$apiKey")
                    }
                }
            } catch (t: Throwable) {
                Logger2.tag(TAG).e(t)
            }
        }
    }
}
