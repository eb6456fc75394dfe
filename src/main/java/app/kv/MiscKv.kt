package app.kv

import app.util6.TimeFormatter
import com.meta.box.data.model.share.ShareLeCoinInfo
import com.meta.box.util.GsonUtil
import com.tencent.mmkv.MMKV

/**
 * Holds one MMKV instance; also keeps when each game's CDN detail was last fetched.
 */
class MiscKv(val mmkv: MMKV) {

    fun recordLastRequestCdnDetailTimestamp(gameId: Long) {
        mmkv.putLong("key_last_request_cdn_detail_timestamp_prefix_$gameId", System.currentTimeMillis())
    }

    /**
     * 0 when the CDN detail of this game was never fetched.
     */
    fun lastRequestCdnDetailTimestamp(gameId: Long): Long {
        return mmkv.getLong("key_last_request_cdn_detail_timestamp_prefix_$gameId", 0L)
    }

    /**
     * The share info cached today for the user [uuid] (refreshLeCoinInfo keeps it by date), or null.
     */
    fun getShareLeCoinInfo(uuid: String): ShareLeCoinInfo? {
        val json = mmkv.getString("key_app_share_lecoin_info$uuid", null) ?: return null
        return GsonUtil.gsonSafeParseCollection<Map<String, ShareLeCoinInfo>>(json)?.get(TimeFormatter.getDateKey())
    }
}
