package app.kv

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
}
