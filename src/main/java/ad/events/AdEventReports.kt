package ad.events

import app.events.PandoraCore
import com.meta.pandora.data.entity.Event

/**
 * Reports an ad event with the ad's position, game and outcome; values not given are sent as
 * "null".
 */
fun Event.reportSplashEvent(
    pos: Int? = null,
    gamePkg: String? = null,
    gameKey: String? = null,
    launchType: String? = null,
    errCode: Int? = null,
    errMsg: String? = null,
    error: String? = null,
    reason: String? = null,
    extraArgs: Map<String, Any?>? = null,
    isBobCacheSplashAd: Boolean? = false,
    from: String? = null,
) {
    val eventArgs = HashMap<String, Any?>().apply {
        put("pos", pos ?: "null")
        put("gamePkg", gamePkg ?: "null")
        put("gameKey", gameKey ?: "null")
        put("launchType", launchType ?: "null")
        put("errCode", errCode ?: "null")
        put("reason", reason ?: "null")
        put("errMsg", errMsg ?: "null")
        put("adExtra", error ?: "null")
        put("source", from ?: "null")
        put("isBobCacheSplashAd", isBobCacheSplashAd ?: false)
        extraArgs?.let { putAll(it) }
    }
    val sender = PandoraCore.buildEventSender(this)
    sender.putParams(eventArgs)
    sender.send()
}
