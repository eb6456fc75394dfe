/*
 * Stores marketing info rows in their own key-value entry, following the same pattern as the
 * events. saveInfos merges a batch by key over the list that loadInfos parses, then writes the
 * whole list back. findByKey scans a freshly parsed list for one key.
 */
package com.meta.box.function.marketingarea.db

import com.meta.box.data.model.marketingarea.MarketingInfoEntity
import com.meta.box.util.GsonUtil
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext

object MarketingInfoDBImpl {

    private val dbLazy by lazy { GlobalContext.get().get<MetaKVStore>() }
    private val gson = GsonUtil.gson

    fun saveInfos(infos: ArrayList<MarketingInfoEntity>?) {
        if (infos.isNullOrEmpty()) return

        val oldInfos = ArrayList<MarketingInfoEntity>()
        val tmpInfos = MarketingInfoDBImpl.loadInfos()
        // Each stored row is checked against every batch row, so the work grows with the stored
        // size times the batch size.
        tmpInfos?.forEach { oldInfo ->
            val isNewInfo = infos.any { newInfo ->
                newInfo.key == oldInfo.key
            }
            if (isNewInfo.not()) {
                oldInfos.add(oldInfo)
            }
        }
        // Stored keys A,B plus batch B,C are saved as A,B,C, with the batch's B replacing the
        // stored one.
        oldInfos.addAll(infos)
        val jsonStr = gson.toJson(oldInfos)
        dbLazy.gameStore.lockAreaInfoTableKV = jsonStr
    }

    fun loadInfos(): List<MarketingInfoEntity>? {
        val jsonStr = dbLazy.gameStore.lockAreaInfoTableKV ?: ""
        // Parse errors are caught and become null rather than propagating.
        return runCatching {
            val type = object : com.google.gson.reflect.TypeToken<List<MarketingInfoEntity>>() {}.type
            var list: List<MarketingInfoEntity>? = gson.fromJson<List<MarketingInfoEntity>>(jsonStr, type)
            return list
        }.getOrElse { null }
    }

    /**
     * Returns the first row whose key matches, or null when nothing is stored, parsing fails or no
     * key matches; it reparses the stored JSON on each call.
     */
    fun findByKey(key: String): MarketingInfoEntity? {
        val tmpInfos = MarketingInfoDBImpl.loadInfos()
        tmpInfos?.forEach { info ->
            if (info.key == key) {
                return info
            }
        }
        return null
    }
}
