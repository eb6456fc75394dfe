/*
 * Loads remote config entries, either one id at a time or as a batch, and publishes the current
 * list through LiveData. A single fetch replaces the entry with the same id in the latest list. A
 * batch replaces the whole list and persists the entries whose ids are in a fixed set. Both paths
 * update latestConfigs and post under a lock on this instance, so a fetch builds on an earlier
 * post even before LiveData delivers it.
 */
package com.meta.box.data.interactor

import androidx.lifecycle.MutableLiveData
import com.meta.box.data.base.DataResult
import com.meta.box.data.kv.TTaiKV
import com.meta.box.data.model.ttai.TTaiConfig
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import app.data.api.MetaApiService

class TTaiInteractor(
    private val metaRepository: MetaApiService,
    private val tTaiKV: TTaiKV,
) {

    /**
     * Only batch results whose id is in this set are saved to the key-value store.
     */
    private val resourceIds = setOf(
        100000,
        10006,
        1012,
        770880,
        700801,
        187815,
        187816,
    )

    // 资源参数列表
    val configsLiveData = MutableLiveData<List<TTaiConfig>>()
    /**
     * This is the same LiveData instance, not a copy.
     */
    val publicConfigs = configsLiveData

    // 最近一次提交的列表（postValue 尚未送达时也已包含），需在 synchronized(this) 内读写
    private var latestConfigs: List<TTaiConfig>? = null

    /**
     * 获取ttai配置
     * @param resourceId 配置id
     * @param matchingFromCache 为true且缓存中已有该配置时不再请求
     */
    public suspend fun fetchTTaiConfig(resourceId: Int, matchingFromCache: Boolean) {
        Logger2.info("TTaiInteractorLog getTTaiConfig resourceId:$resourceId matchingFromCache:$matchingFromCache")
        Logger2.debug("TTaiInteractorLog getTTaiConfig BeforeRequest:")
        configsLiveData.value?.forEach {
            Logger2.info("TTaiInteractorLog getTTaiConfig -> $it")
        }
        if (matchingFromCache && configsLiveData.value?.find { it.id == resourceId } != null) {
            Logger2.info("TTaiInteractorLog getTTaiConfig return")
            return
        }
        metaRepository.getTTaiConfig(resourceId).collect {
            if (it.isSuccess && it.data != null) {
                val newList = synchronized(this) {
                // Example: latest list [1012, 10006] and a new 1012 gives [10006, new 1012], so
                // the refreshed entry moves to the end.
                val list  = (latestConfigs ?: configsLiveData.value)?.toMutableList() ?: mutableListOf()
                val newList = list.filter { it.id != resourceId }.toMutableList()
                newList.add(it.data)
                configsLiveData.postValue(newList)
                latestConfigs = newList
                newList
                }

                Logger2.debug("TTaiInteractorLog getTTaiConfig AfterRequest:")
                newList.forEach {
                    Logger2.info("TTaiInteractorLog getTTaiConfig -> $it")
                }
            }
        }

    }

    public suspend fun fetchTTaiConfigs(ids: List<Int>) {
        if (ids.isEmpty()) return

        val idsStrBuilder = StringBuilder()
        // Example: [1012, 10006] becomes "1012,10006".
        ids.forEachIndexed { index, i ->
            idsStrBuilder.append(i)
            if (index < ids.size - 1) {
                idsStrBuilder.append(",")
            }
        }
        val idsStrs = idsStrBuilder.toString()
        Logger2.info("TTaiInteractorLog getTTaiConfigs idsStr:${idsStrs}")
        metaRepository.getTTaiConfigs(ids = idsStrs).collect(TTaiConfigsCollector())
    }

    /**
     * Declared inner so it can reach resourceIds, tTaiKV and the shared latestConfigs.
     */
    inner class TTaiConfigsCollector : FlowCollector<DataResult<List<TTaiConfig>?>> {
        override suspend fun emit(value: DataResult<List<TTaiConfig>?>) {
            if (value.isSuccess && value.data != null) {
                Logger2.debug("TTaiInteractorLog getTTaiConfigs RequestResult:")
                value.data.forEach { it ->
                    Logger2.info("TTaiInteractorLog getTTaiConfigs -> $it")
                    if (it.id in resourceIds)
                        tTaiKV.saveConfig(it)
                }
                // A batch drops any entries from earlier single fetches that it does not contain.
                synchronized(this@TTaiInteractor) {
                    latestConfigs = value.data
                    configsLiveData.postValue(value.data)
                }
            }
        }
    }
}
