/*
 * Routes named feature callbacks to app-side actions. onResult reads the message handler, the
 * application and the current game's package name from the shared MgsInteractor, then branches on
 * the feature string. Most branches parse the result JSON into an MgsResult and hand its data to
 * the game notice listener. updateProfile posts an event instead, reportLogInfo sends an analytics
 * event, and pay starts a payment. Unknown feature names are ignored.
 */
package com.meta.box.data.interactor

import app.analytics.EventTracker
import app.elvotec.CpEventBus
import com.meta.biz.mgs.data.model.LogBean
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.box.data.model.event.UpdateUserInfoEvent
import com.meta.box.util.GsonUtil
import com.meta.pandora.data.entity.Event
import app.mgs.listener.ResultCallback
import app.gartevia.IntermodalPayProcessor
import timber.log.Timber

class MgsFeatureHandler(
    private val session: MgsInteractor
) : ResultCallback {

    override fun onResult(feature: String, result: String?) {
        // Without a message handler every feature is dropped, including updateProfile and pay,
        // which never use the handler.
        val handler = session.messageHandler ?: return
        val application = session.application
        val gameInfo = session.gameInfo
        // This is the package name the package checks below compare against. It is null when no
        // game info is set.
        val playerStateMonitor = gameInfo?.packageName
        val listener = handler.gameNoticeListener

        when (feature) {
            "updateProfile" -> {
                CpEventBus.post(UpdateUserInfoEvent())
            }

            "showUserCard" -> {
                // Unlike most other parsed branches, showUserCard has no package-name check, so a
                // result from any package reaches the listener.
                GsonUtil.gsonSafeParse<MgsResult<String>>(result)?.apply {
                    data?.let { listener?.showUserCard(it) }
                }
            }

            "quitGame" -> {
                // A parsed result is dropped unless its packageName equals the current game's
                // exactly. The match is case-sensitive, so "com.Game" does not match "com.game".
                GsonUtil.gsonSafeParse<MgsResult<String>>(result)?.takeIf {
                    it.packageName.equals(playerStateMonitor, ignoreCase = false)
                }?.apply {
                    data?.let { listener?.quitGame(it) }
                }
            }

            "shrinkMessageLayer" -> {
                // This branch parses with the collection variant, while the String branches use
                // gsonSafeParse.
                GsonUtil.gsonSafeParseCollection<MgsResult<Boolean>>(result)?.takeIf {
                    it.packageName.equals(playerStateMonitor, ignoreCase = false)
                }?.apply {
                    data?.let { listener?.shrinkMessageLayer(it) }
                }
            }

            "reportLogInfo" -> {
                GsonUtil.gsonSafeParseCollection<MgsResult<LogBean>>(result)?.takeIf {
                    it.packageName.equals(playerStateMonitor, ignoreCase = false)
                }?.apply {
                    data?.run {
                        // param is a JSON string parsed into a map. If parsing fails, paramMap is
                        // null and the event carries only packageName.
                        val paramMap = GsonUtil.gsonSafeParse<Map<*, *>>(param)
                        Timber.tag("MGS")
                        Timber.d("reportLogInfo --> paramMap: ${paramMap}")

                        // The map is mutable so that packageName can be added. packageName
                        // overwrites any packageName key that came from param.
                        val params = mutableMapOf<Any?, Any?>()
                        if (paramMap != null) {
                            params.putAll(paramMap) // 将json字符串转换成的map全部添加进来
                        }
                        // Inside data?.run, this refers to the LogBean, so this@apply is needed to
                        // reach the MgsResult's packageName.
                        params["packageName"] = this@apply.packageName // CP包名直接添加给map

                        val event = Event(
                            this.event,
                            this.eventDesc
                        )
                        // Keys are converted to strings for the tracker; for example, a key 1
                        // becomes "1".
                        EventTracker.trackWithMap(event, params.mapKeys { it.key.toString() })
                    }
                }
            }

            "pay" -> {
                Timber.i("IntermodalReceiver_mgs 调起支付 %s", result)
                // Pay needs both a non-null result and an application. The raw result string is
                // passed on unparsed, and there is no package check.
                result?.let {
                    application?.let { app ->
                        if (IntermodalPayProcessor.instance == null) {
                            IntermodalPayProcessor.instance = IntermodalPayProcessor()
                        }
                        IntermodalPayProcessor.instance!!.payWithAgent(
                            app,
                            it,
                            "MGS_SDK"
                        )
                    }
                }
            }

            "expandFloatViewFromCP" -> {
                GsonUtil.gsonSafeParse<MgsResult<String>>(result)?.takeIf {
                    it.packageName.equals(playerStateMonitor, ignoreCase = false)
                }?.apply {
                    data?.let { listener?.expandFloatView(it) }
                }
            }

            "leaveRoom", "closeFloatViewFromCP" -> {
                // Both feature names lead to the same closeFloatView call.
                GsonUtil.gsonSafeParse<MgsResult<String>>(result)?.takeIf {
                    it.packageName.equals(playerStateMonitor, ignoreCase = false)
                }?.apply {
                    data?.let { listener?.closeFloatView(it) }
                }
            }

            else -> {
            }
        }
    }

}
