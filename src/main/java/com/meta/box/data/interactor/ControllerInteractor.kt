/*
 * Fetches remote switch configuration for a fixed list of lock keys and keeps the latest result
 * both in memory and in the misc key-value store. getConfigOnAppStart wraps each key in query
 * params and collects the repository flow. The collector posts successful data to configResult,
 * writes it as JSON under the same key that getCachedConfig reads, and posts every result, failed
 * or not, to result. getCachedConfig returns that stored copy.
 */
package com.meta.box.data.interactor

import androidx.lifecycle.MutableLiveData
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.controller.ControllerConfigResult
import com.meta.box.data.model.controller.ControllerQueryParams
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.flow.FlowCollector

class ControllerInteractor(private val metaRepository: MetaApiService, private val metaKv: MetaKVStore) {

    private val mutableConfigResult = MutableLiveData<ControllerConfigResult>()
    val configResult: MutableLiveData<ControllerConfigResult> = mutableConfigResult

    private val mutableResult = MutableLiveData<DataResult<ControllerConfigResult>>()
    val result: MutableLiveData<DataResult<ControllerConfigResult>> = mutableResult

    fun getCachedConfig(): ControllerConfigResult? {
        val mmkv = metaKv.miscKv.mmkv
        val json = mmkv.decodeString("key_controller_center_configs")
        // Any exception thrown while parsing the stored string is caught and turned into null.
        return runCatching {
            GsonUtil.gsonSafeParse<ControllerConfigResult>(json)
        }.getOrNull()
    }

    // Switch keys queried from the controller center on app start
    private val lockKeys get() = _lockKeys.value
    /**
     * The key list is built once, on first access and under a lock, so concurrent callers share
     * one instance.
     */
    private val _lockKeys = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        listOf(
            "key_lock_nps_url",
            "key_lock_melderex_limit",
            "key_lock_members_entrance",
            "key_lock_game_items_exchange",
            "Alipay_real_name_lock",
            "Alipay_real_name_lock_two",
            "key_lock_extra_buy"
        )
    }

    suspend fun getConfigOnAppStart() {
        val list = lockKeys.map { ControllerQueryParams(it) }
        metaRepository.queryControllerConfigs(list).collect(ControllerConfigCollector(this@ControllerInteractor))
    }

    private class ControllerConfigCollector(
        private val interactor: ControllerInteractor
    ) : FlowCollector<DataResult<ControllerConfigResult>> {
        override suspend fun emit(value: DataResult<ControllerConfigResult>) {
            // Only a success that carries data updates the in-memory value and the stored copy; a
            // failure leaves the previously stored config in place.
            if (value.isSuccess && value.data != null) {
                interactor.mutableConfigResult.postValue(value.data!!)
                val kv = interactor.metaKv.miscKv
                kv.mmkv.putString("key_controller_center_configs", GsonUtil.gson.toJson(value.data))
            }
            interactor.mutableResult.postValue(value)
        }
    }
}
