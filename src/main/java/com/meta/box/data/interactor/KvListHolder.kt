package com.meta.box.data.interactor

import app.kv.MetaKVStore as MetaKeyValueStore

class KvListHolder(
    val metaKV: MetaKeyValueStore,
) {


    /**
     * Public and mutable, so any holder of this instance can add or remove items.
     */
    val pendingItems = arrayListOf<Map<String, String>>()

    /** The ad items last filtered out of a cached feed as expired, until the next filtering. */
    fun updateFilterList(list: List<Map<String, String>>) {
        pendingItems.clear()
        pendingItems.addAll(list)
    }

    /** When the feed request that brought ad item [id] was made. */
    fun saveAdReqTime(id: Long, time: Long) {
        metaKV.localKvStore.mmkv.putLong(KEY_AD_REQ_TIME + id, time)
    }

    /** An ad item is expired when its request is older than [AD_VALID_MILLIS] or was never recorded. */
    fun isAdExpired(id: Long): Boolean {
        val reqTime = metaKV.localKvStore.mmkv.getLong(KEY_AD_REQ_TIME + id, 0L)
        return reqTime <= 0L || System.currentTimeMillis() - reqTime > AD_VALID_MILLIS
    }

    companion object {
        private const val KEY_AD_REQ_TIME = "key_recommend_ad_req_time_"
        private const val AD_VALID_MILLIS = 30 * 60 * 1000L
    }

}
