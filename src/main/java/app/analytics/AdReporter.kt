/*
 * Sends one analytics event to Pandora and, when the event is marked as coming from an ad, also to
 * the MetaEventReporter from Koin. The Pandora send always comes first, either immediate or
 * through EventTracker.trackWithMap. The ad parameters then come either from a ResIdBean or from a
 * loose extras map.
 */
package app.analytics

import app.events.PandoraCore
import logging.Logger2
import com.meta.box.data.interactor.MetaEventReporter
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.GsonUtil
import com.meta.pandora.data.entity.Event
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object AdReporter : KoinComponent {

    /**
     * This is only read inside the from_type "ad" branches, so other events never resolve
     * MetaEventReporter.
     */
    private val adServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.get<MetaEventReporter>()
    }

    /**
     * 分析上报入口，将分析数据上报至大数据及广告 SDK
     * 上报至 pandora
     * 上报至广告 SDK
     */
    fun reportAdAnalytic(
        event: Event,
        pandoraMap: HashMap<String, Any?>? = null, // 上报至 pandora 的参数
        gameId: String?,
        adExtras: ResIdBean? = null,
        adServeExtras: HashMap<String, Any?>? = null,
        shouldImmediatelySendEvent: Boolean
    ) {
        // Only this path sets isImmediately before sending; the else path uses the default sender.
        if (shouldImmediatelySendEvent) {
            val pandoraEvent = PandoraCore.buildEventSender(event)

            // 上报 pandora
            pandoraMap?.let { pandoraEvent.putParams(it) }

            // 是否立刻上报该事件
            pandoraEvent.event.isImmediately = true

            // 完成上报
            pandoraEvent.send()
        } else {
            EventTracker.trackWithMap(event, pandoraMap)
        }

        // 上报至广告 SDK
        val adService = adServiceLazy

        // When a ResIdBean is given, adServeExtras is ignored even if it says from_type ad.
        if (adExtras == null) {
            if (adServeExtras?.get("from_type") == "ad") {
                Logger2.d("调用广告api ${event.kind}、${event.desc}: $adServeExtras")

                // show_param1 is parsed with toLongOrNull: "12" gives 12L, while "abc" or a
                // missing key gives null.
                adService.value.reportEvent(
                    event = event,
                    gameId = gameId,
                    extras = adServeExtras["serv_extras"]?.toString(),
                    reqId = adServeExtras["reqId"]?.toString(),
                    showGameId = adServeExtras["gameId"]?.toString(),
                    showParam1 = adServeExtras["show_param1"]?.toString()?.toLongOrNull()
                )
            }
        } else {
            // 从广告资源中解析出来的参数
            val resIdAdExtras =
                GsonUtil.gsonSafeParseCollection<HashMap<String, Any?>>(adExtras.adParams)

            // If parsing returns null, from_type is null and no ad report is made. reqId, gameId
            // and param1 come from the bean, not from the JSON.
            val from_type = resIdAdExtras?.get("from_type")
            val servExtras = resIdAdExtras?.get("serv_extras")

            if (from_type == "ad") {
                Logger2.d("调用广告api ${event.kind}、${event.desc}: $adExtras")

                adService.value.reportEvent(
                    event = event,
                    gameId = gameId,
                    extras = servExtras?.toString(),
                    reqId = adExtras.reqId,
                    showGameId = adExtras.gameId,
                    showParam1 = adExtras.param1
                )
            }
        }
    }

    fun reportAdAnalyticSimple(
        event: Event,
        pandoraMap: HashMap<String, Any?>? = null, // 上报至 pandora 的参数
        gameId: String?,
        adExtras: ResIdBean? = null
    ) {
        // This path is not immediate and has no extras map, so only the ResIdBean can trigger the
        // ad report.
        reportAdAnalytic(
            event = event,
            pandoraMap = pandoraMap,
            gameId = gameId,
            adExtras = adExtras,
            adServeExtras = null,
            shouldImmediatelySendEvent = false
        )
    }

}
