package app.kv

import com.tencent.mmkv.MMKV

class SearchHistoryKv(private val mmKV: MMKV) {

    /** The file the history is written back to, under "key_search_history". */
    val storage: MMKV get() = mmKV

    /**
     * The reference is fixed when the instance is built; it is not re-read from the store
     * afterwards.
     * Callers change the set in place and write it back through [storage].
     */
    val searchHistory: MutableSet<String>? = mmKV.decodeStringSet(
        "key_search_history",
        linkedSetOf(),
        LinkedHashSet::class.java
    )
}
