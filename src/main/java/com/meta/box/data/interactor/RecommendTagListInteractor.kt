/*
 * Loads the recommend tag list under a time limit and turns the response into a TagRequestResult.
 * Separately, it holds the tags the user picked in a state flow that other code can observe.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.recommend.tag.TagRequestResult
import kotlinx.coroutines.flow.first
import com.meta.box.data.model.recommend.tag.RecommendTagInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeoutOrNull
import app.kv.MetaKVStore
import app.data.api.MetaApiService

class RecommendTagListInteractor(
    private val repository: MetaApiService,
    val metaKv: MetaKVStore,
) {

    private val cachedTags = MutableStateFlow(emptyList<RecommendTagInfo>())
    /**
     * This is the same MutableStateFlow object, not a read-only view, so holders of it can also
     * set its value.
     */
    val cachedTagsFlow = cachedTags

    /**
     * Keeps the tags the user picked, for the recommend feed to read.
     */
    fun setSelectedTagList(tags: List<RecommendTagInfo>) {
        cachedTags.value = tags
    }

    suspend fun getRecommendTagList(timeout: Long): TagRequestResult {
        // Only the first emission is used. If it does not arrive within timeout milliseconds, the
        // result is Timeout.
        val dataResult = withTimeoutOrNull(timeout) {
            repository.getRecommendTagList().first()
        } ?: return TagRequestResult.Timeout

        // A failed request is checked before empty data. A successful response with a null or
        // empty tagList therefore gives NoData, and only a non-empty tagList gives Success.
        return if (!dataResult.isSuccess()) {
            TagRequestResult.ApiRequestFail
        } else if (dataResult.data == null || dataResult.data?.tagList.isNullOrEmpty()) {
            TagRequestResult.NoData
        } else {
            TagRequestResult.Success(dataResult.data!!)
        }
    }

}
