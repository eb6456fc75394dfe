/*
 * Holds per-game ad ids filled from placement config, and the getters return a fixed default id
 * when a game has none registered.
 */
package app.ad

import ad.config.GameAdConfig
import java.util.HashMap

object AdIdRegistry {

    val primaryIds = HashMap<String, Int>()
    val fallbackIds = HashMap<String, Int>()
    val thirdIds = HashMap<String, Int>()

    fun getFallbackId(gamePkg: String): Int =
        fallbackIds[gamePkg] ?: 999000001

    fun getPrimaryId(gamePkg: String): Int =
        primaryIds[gamePkg] ?: 999000000

    fun registerAdIds(gamePkg: String, config: GameAdConfig?) {
        // For each placement, adLibType 1 goes to primaryIds (videoType 1) or fallbackIds
        // (videoType 2), and adLibType 3 goes to thirdIds. A later match overwrites an earlier
        // one, and a null or empty config changes nothing.
        config?.placements?.takeIf { it.isNotEmpty() }?.forEach { placement ->
            val adId = placement.pos
            val adLibType = placement.adLibType
            if (adLibType == 1) {
                when(placement.videoType) {
                    1 -> primaryIds[gamePkg] = adId
                    2 -> fallbackIds[gamePkg] = adId
                }
            }else if(adLibType == 3) {
                thirdIds[gamePkg] = adId
            }
        }
    }
}
