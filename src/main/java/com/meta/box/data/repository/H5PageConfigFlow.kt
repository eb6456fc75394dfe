/*
 * Emits the cached H5 page config list when it is non-empty, then, only when online, fetches a
 * fresh list through its own API client, caches it and emits it. A failed or empty response emits
 * nothing more and is only logged, so collectors keep whatever cached list they already received.
 */
package com.meta.box.data.repository

import app.api.ApiService
import app.di2.createRetrofit
import app.di2.RequestTimingInterceptor
import app.repository.MetaRepositoryImpl
import com.google.gson.reflect.TypeToken
import com.meta.box.BuildConfig
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.H5PageConfigItem
import com.meta.box.data.model.H5PageConfigRequestBody
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient

suspend fun FlowCollector<Collection<H5PageConfigItem>>.h5PageConfigFlow(repository: MetaRepositoryImpl, isOnline: Boolean, body: H5PageConfigRequestBody) {
    val type = object : TypeToken<ArrayList<H5PageConfigItem?>?>() {}.type
    val cache = "cache_key_h5_page_config"
    val list = repository.cache.getAsync<ArrayList<H5PageConfigItem>>(cache, type)
    if (!list.isNullOrEmpty()) {
        emit(list)
    }
    // This client logs full request and response bodies and times each request; it is built even
    // when offline, before the online check.
    val client = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        .addInterceptor(RequestTimingInterceptor())
        .build()
    val metaApi = createRetrofit(BuildConfig.BASE_URL, client)
        .create(ApiService::class.java)
    // Offline, the flow ends after at most the cached emission.
    if (!isOnline) {
        return
    }
    val result = DataSource2.instance.getDataResult { metaApi.getH5PageConfig(body) }
    val data = result.data
    if (result.isSuccess && data != null && !data.isNullOrEmpty()) {
        // The data is copied into an ArrayList so the stored value matches the ArrayList type used
        // when reading the cache back.
        repository.cache.putAsync(
            key = cache,
            data = ArrayList(data)
        )
        emit(data)
        return
    }
    Logger2.error("getH5PageConfig errorMgs:${result.message}, isEmpty:${result.data.isNullOrEmpty()}")
}
