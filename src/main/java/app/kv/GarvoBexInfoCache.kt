/*
 * Reads cached game info JSON from MMKV under one of two key prefixes followed by the game id,
 * logs the raw string, and parses it with GsonUtil.gsonSafeParse. Both getters return null when
 * the entry is missing or empty, and otherwise return whatever the parser yields.
 */
package app.kv

import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.util.GsonUtil
import com.tencent.mmkv.MMKV
import logging.Logger2

class GarvoBexInfoCache(val mmkv: MMKV) {

    private val PREFIX_KEY_BT_GAME_INFO = "key_bt_game_info"
    private val PREFIX_KEY_BT_ORIGIN_GAME_INFO = "key_bt_origin_game_info"

    fun getGarvoBexInfo(gameId: String): GarvoBexInfoItem? {
        var garvoBexInfo: GarvoBexInfoItem? = null
        // The key is the prefix plus the id with no separator, so id 12 reads key_bt_game_info12.
        val gameInfoStr = mmkv.getString(PREFIX_KEY_BT_GAME_INFO + gameId, null)
        val tag = "getGarvoBexInfo BT-GAME $gameInfoStr"
        Logger2.instance.debug(tag)
        if (!gameInfoStr.isNullOrEmpty()) {
            garvoBexInfo = GsonUtil.gsonSafeParse<GarvoBexInfoItem>(gameInfoStr)
        }
        return garvoBexInfo
    }

    /**
     * Same lookup as getGarvoBexInfo, but under the origin prefix.
     */
    fun getOriginGameInfo(gameId: String): GarvoBexInfoItem? {
        var garvoBexInfo: GarvoBexInfoItem? = null
        val gameInfoStr = mmkv.getString(PREFIX_KEY_BT_ORIGIN_GAME_INFO + gameId, null)

        Logger2.instance.debug("getOriginGameInfo $gameInfoStr")
        if (!gameInfoStr.isNullOrEmpty()) {
            garvoBexInfo = GsonUtil.gsonSafeParse<GarvoBexInfoItem>(gameInfoStr)
        }
        return garvoBexInfo
    }
}
