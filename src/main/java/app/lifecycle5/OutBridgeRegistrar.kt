/*
 * Registers one proxy with MetaVerseCore that receives outbound bridge calls as an action string
 * plus a list of values. The handler parses that list by position and dispatches each action to a
 * matching method of a DefaultCallbacks instance. The caller's configure function fills that
 * instance before registration happens. Because the registrar is itself a no-argument function, it
 * can be stored and run later. Two monitor actions skip the callbacks and hand their data straight
 * to the MetaVerseImpl host.
 */
package app.lifecycle5

import com.meta.verse.lib.Callbacks
import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class OutBridgeRegistrar(val configure: (DefaultCallbacks) -> Unit, val bridgeHost: MetaVerseImpl) : () -> Unit {

    override fun invoke() {
        registerOutBridge()
    }

    private fun registerOutBridge() {
        // A new DefaultCallbacks is configured before the proxy is built and registered, so the
        // handler holds fully configured callbacks from its first call.
        val callbacks = DefaultCallbacks()
        configure.invoke(callbacks)
        MetaVerseCore.get().onOutBridge(
            Proxy.newProxyInstance(
                CallbackFactory::class.java.classLoader,
                arrayOf(Callbacks.OnOutBridgeCall::class.java),
                OutBridgeHandler(callbacks, bridgeHost)
            ) as Callbacks.OnOutBridgeCall
        )
    }

    /**
     * Reads only the call's arguments, never the Method, and returns Unit for every action.
     */
    class OutBridgeHandler(val callbacks: DefaultCallbacks, val bridgeHost: MetaVerseImpl) : java.lang.reflect.InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
            // Arguments are taken as (action, data); action must be a String and data a List,
            // otherwise the casts below throw ClassCastException.
            val (action, data) = args ?: emptyArray()
            action as String
            data as List<*>
            // Actions not listed here are ignored, since this when has no else branch.
            when (action) {
                MVConstant.OUT_AVAILABLE -> {
                    MetaVerseResponses.logDebug("META-VERSE OUT :$action,${data.joinToString()}")
                    // Values are parsed through toString, so both a Boolean true and the text
                    // "TRUE" give true and anything else gives false; without a second entry,
                    // errorMessage stays empty.
                    val isAvailable = data[0].toString().toBoolean()
                    val errorMessage = if (data.size > 1) data[1].toString() else ""
                    MetaVerseLoader.updateInitState(isAvailable)
                    callbacks.onResult(isAvailable, errorMessage)
                }
                MVConstant.OUT_DOWNLOAD -> {
                    // Progress is always reported, and a longer list also carries a result and
                    // file path. For example, [0.5] only calls onProgress(0.5), while [1.0, true,
                    // "/p"] also calls onSuccess(true, "/p"). Non-numeric progress throws
                    // NumberFormatException.
                    val progress = data[0].toString().toFloat()
                    callbacks.onProgress(progress)
                    if (data.size > 1) {
                        val result = data[1].toString().toBoolean()
                        val filePath = data[2].toString()
                        callbacks.onSuccess(result, filePath)
                    }
                }
                MVConstant.OUT_START_GAME -> {
                    MetaVerseResponses.logDebug("META-VERSE OUT :$action,${data.joinToString()}")
                    val zone = data[0].toString()
                    // getOrElse supplies an empty game name when only the zone is sent.
                    val gameName = data.getOrElse(1) { "" }.toString()
                    callbacks.onMessage(zone, gameName)
                }
                MVConstant.OUT_UPDATE_PROGRESS -> {
                    val progress = data[0].toString().toFloat()
                    callbacks.onScale(progress)
                }
                MVConstant.OUT_UPDATE_RESULT -> {
                    val success = data[0].toString().toBoolean()
                    val message = data[1].toString()
                    // Success flag and message are passed together as a single Pair.
                    callbacks.onFinished(success to message)
                }
                MVConstant.OUT_SPECIFY_VERSION_PROGRESS -> {
                    val progress = data[0].toString().toFloat()
                    callbacks.onZoom(progress)
                }
                MVConstant.OUT_SPECIFY_VERSION_RESULT -> {
                    val success = data[0].toString().toBoolean()
                    val message = data[1].toString()
                    callbacks.onCompleted(success to message)
                }
                MVConstant.OUT_START_GAME_USE_VIEW -> {
                    val zone = data[0].toString()
                    callbacks.onLabel(zone)
                }
                MVConstant.OUT_START_LOCAL_GAME -> {
                    val zone = data[0].toString()
                    val gameName = data.getOrElse(1) { "" }.toString()
                    callbacks.onPair(zone, gameName)
                }
                MVConstant.OUT_INJECT -> {
                    val isAvailable = data[0].toString().toBoolean()
                    val errorMessage = data[1].toString()
                    callbacks.onFailure(isAvailable, errorMessage)
                }
                MVConstant.OUT_LAUNCH -> {
                    // This local action shadows the outer action parameter and holds the launch
                    // sub-action, with the position and API name following it.
                    val action = data[0].toString()
                    val pos = data[1].toString()
                    val api = data[2].toString()
                    // Only API-call launches are tracked. A start position reports onTrack(true,
                    // api, emptyMap()). An end position reports onTrack(false, api, …) with result
                    // mapped to "success" or "failed" plus the reason text.
                    if (action == MVConstant.OUT_LAUNCH_CALL_API) {
                        if (pos == MVConstant.OUT_LAUNCH_POS_START) {
                            callbacks.onTrack(true, api, emptyMap())
                        }
                        if (pos == MVConstant.OUT_LAUNCH_POS_END && data.size > 2) {
                            val result = data[3].toString().toBoolean()
                            val reason = data[4].toString()
                            callbacks.onTrack(
                                false,
                                api,
                                mapOf(
                                    "result" to if (result) "success" else "failed",
                                    "reason" to reason
                                )
                            )
                        }
                    }
                }
                // Monitor actions pass the raw, unparsed data list to the host.
                MVConstant.OUT_PANDORA_MONITOR_REQUEST_FINISH -> bridgeHost.reportFinish(data)
                MVConstant.OUT_PANDORA_MONITOR_REQUEST_ERROR -> bridgeHost.reportError(data)
            }
            return Unit
        }
    }
}
