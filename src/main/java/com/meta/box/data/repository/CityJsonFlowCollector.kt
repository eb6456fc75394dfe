/*
 * Fetches server config 10002, which holds the city JSON location, and emits what loadCityJson
 * returns for it. A response with a value is cached first; otherwise the cached config under the
 * same key is used.
 */
package com.meta.box.data.repository

import com.google.gson.reflect.TypeToken
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.ttai.TTaiConfig
import kotlinx.coroutines.flow.FlowCollector
import app.repository.CityJsonRepository

suspend fun FlowCollector<ArrayList<*>?>.emitCityJson(repository: CityJsonRepository) {
    val cityJsonUrl = DataSource2.getDataResult {
        repository.metaApi.getTTaiConfig(10002)
    }
    if (cityJsonUrl.data?.value == null) {
        // No config from the server: fall back to the cached one
        val type = object : TypeToken<TTaiConfig?>() {}.type
        val cityJsonUrlCache =
            repository.cache.getAsync<TTaiConfig>("cache_key_city_json_url_", type)
        // If the cache is empty too, loadCityJson receives null.
        emit(repository.loadCityJson(cityJsonUrlCache?.value))
    } else {
        // Only responses with a non-null value reach this branch, so the cache keeps its last good
        // entry.
        repository.cache.putAsync("cache_key_city_json_url_", cityJsonUrl.data)
        val cityJsonString = repository.loadCityJson(cityJsonUrl.data?.value)
        emit(cityJsonString)
    }
}
