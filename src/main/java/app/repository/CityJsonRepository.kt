/*
 * Fetches a city list from the API by URL, stores each successful body in the disk cache under one
 * fixed key, and reads that key back whenever the network gives nothing usable.
 */
package app.repository

import app.api.ApiService
import app.dao.DiskCache
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.function.metaverse.KoinHolder

class CityJsonRepository(
    val metaApi: ApiService,
    val cache: DiskCache,
) {
    /**
     * Resolved from the Koin container on first access; throws IllegalStateException if Koin has
     * not been started.
     */
    private val friendInteractor by lazy {
        val koin = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        koin.koin.get<FriendInteractor>()
    }

    // Loads the city list from the network and caches it; falls back to the cached copy on failure.
    suspend fun loadCityJson(url: String?): ArrayList<*>? {
        if (url == null) {
            return null
        }
        var cityJson: ArrayList<*>? = null
        // Exceptions here are swallowed, including the one from a successful response with a null
        // body, so cityJson stays null and the cache is read instead.
        runCatching {
            val result = metaApi.getCityJsonByUrl(url)
            if (result.isSuccessful) {
                cityJson = result.body()
                cache.putAsync<ArrayList<*>>(
                    "cache_key_city_json_",
                    cityJson!!
                )
            }
        }
        if (cityJson != null) {
            return cityJson
        }
        val result =
            cache.getAsync<ArrayList<*>>(
                "cache_key_city_json_",
                CommunityRepository.CityJsonByUrlTypeToken().type
            )
        return result
    }
}
