package app.kv

import com.tencent.mmkv.MMKV

class SearchHistoryKv(private val mmKV: MMKV) {

    /**
     * The reference is fixed when the instance is built; it is not re-read from the store
     * afterwards.
     */
    val searchHistory: Set<String> = mmKV.decodeStringSet(
        "key_search_history",
        linkedSetOf(),
        LinkedHashSet::class.java
    )
}
