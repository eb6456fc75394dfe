/*
 * Emits the cached feedback group info if one is stored, then fetches a fresh copy from the API,
 * caches it only when the call succeeds with data, and emits the network result whether it
 * succeeded or failed.
 */
package com.meta.box.data.repository

import app.repository.MetaRepositoryImpl
import com.google.gson.reflect.TypeToken
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.FeedbackGroupInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DataResult<FeedbackGroupInfo>>.feedbackGroupInfoFlow(repository: MetaRepositoryImpl) {
    val type = object : TypeToken<FeedbackGroupInfo>() {}.type
    val cache = "cache_key_feedback_qq_group"
    val groupInfo = repository.cache.getAsync<FeedbackGroupInfo>(cache, type)
    if (groupInfo != null) {
        emit(DataResult.Companion.success(groupInfo))
    }
    val result = DataSource2.instance.getDataResult { repository.metaApi.getFeedbackGroupInfo() }
    val data = result.data
    if (result.isSuccess && data != null) {
        repository.cache.putAsync(cache, data)
    }
    // Collectors can thus see two emissions: the cached value first, then the network result.
    emit(result)
}
