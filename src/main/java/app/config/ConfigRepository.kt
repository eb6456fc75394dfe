/*
 * Fetches the SDK, A/B and feature-flag configs from the remote API using ETag-based conditional
 * requests, and caches each parsed result with its ETag through LocalConfigStore. updateConfig
 * keeps calling getAndUpdateConfig, waiting longer between attempts, until it gets a non-null
 * Config. It then stores the keep-alive duration in the key-value cache and publishes the config
 * in the volatile config field. All three getAndUpdate methods follow one pattern: send the stored
 * ETag only when a cached config exists, return that cached config on 304, parse and persist on
 * 200, and return null on any other outcome so the caller can retry.
 */
package app.config

import app.events.EventReporter
import app.pandora.KvCache
import app.pandora.Log2
import app.pandora.Response
import com.meta.pandora.data.entity.ABStrategy
import com.meta.pandora.data.entity.Config
import com.meta.pandora.data.entity.MonitorStrategy
import com.meta.pandora.data.entity.Result
import com.meta.pandora.data.entity.SendStrategy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class ConfigRepository(
    private val kvCache: KvCache,
    private val apiClient: PandoraApi,
    val appInfoProvider: EventReporter
) {

    /**
     * Wraps the same kvCache given to the repository, and the getAndUpdate methods read their
     * ETags from it through localCache.kvCache.
     */
    private val localCache: LocalConfigStore = LocalConfigStore(kvCache)
    /**
     * These lazily built defaults are fallbacks; within this class only monitorStrategyLazy is
     * read, in getMonitorStrategy.
     */
    val sendStrategyLazy = lazy { SendStrategy() }
    val abStrategyLazy = lazy { ABStrategy() }
    private val monitorStrategyLazy = lazy { MonitorStrategy() }
    val featureFlagsLazy = lazy { emptyMap<String, JsonElement>() }

    /**
     * Restored from the cache at construction, with any read failure turned into null instead of
     * an exception. Volatile so that an assignment made by updateConfig on one thread is seen by
     * readers on other threads.
     */
    @Volatile
    var config: Config? = runCatching { localCache.readConfig("key_config") }.getOrNull()

    init {
        if (Log2.isDebug) {
            Log2.logger.d(Log2.TAG, "restore local sdk config: $config")
        }
    }

    /**
     * Maps a zero-based attempt index to a delay in milliseconds: indexes 0 to 3 wait 1000, 4 to 6
     * wait 3000, 7 to 10 wait 5000, 11 to 20 wait 30000, and every later index waits 60000.
     */
    internal fun retryDelay(i: Int) = when {
        i <= 3 -> 1000L
        i <= 6 -> 3000L
        i <= 10 -> 5000L
        i <= 20 -> 30_000L
        else -> 60_000L
    }

    suspend fun updateConfig() {
        if (Log2.isDebug) {
            Log2.logger.d(Log2.TAG, "get remote sdk config")
        }
        var count = 0
        // The common params are rebuilt for every attempt, so changes to them between retries are
        // sent. The loop only ends on a non-null result or when the coroutine is cancelled, which
        // the delay call supports.
        var remoteConfig = getAndUpdateConfig(appInfoProvider.createCommonParams().toJsonObj())
        while (remoteConfig == null) {
            // Post-increment means the first retry waits retryDelay(0), which is 1000 ms, while
            // the log below already reports count 1.
            delay(retryDelay(count++))
            if (Log2.isDebug) {
                Log2.logger.d(Log2.TAG, "retry get remote sdk config,count $count")
            }
            remoteConfig = getAndUpdateConfig(appInfoProvider.createCommonParams().toJsonObj())
        }
        count = 0
        // The keep-alive duration is only written when the remote config has a send_strategy;
        // otherwise the previously stored value is left in place.
        remoteConfig.send_strategy?.let {
            kvCache.putLong(
                "key_keep_alive_duration",
                it.keep_alive_duration
            )
        }
        // Published last, after the keep-alive value has been written to the cache.
        config = remoteConfig
    }

    /**
     * 返回null表示调用接口失败，调用方可重试
     */
    suspend fun getAndUpdateConfig(body: JsonObject): Config? {
        var localEtag: String = localCache.kvCache.getString("key_etag")
        // The SDK variant takes its cached config from the in-memory field, whereas the A/B and
        // feature variants read theirs from localCache.
        val localConfig = config
        // A stored ETag is only sent when there is a cached config to return on 304; otherwise
        // localEtag is reset.
        if (localConfig == null) {
            localEtag = ""
        }
        val response = apiClient.post(
            apiClient.configUrl,
            body,
            apiClient.pandoraStore.createMonitorTask(apiClient.configUrl),
            SdkEtagHeaderSetter(localEtag)
        ) ?: return null
        if (response.status() == Response.Status.NotModified) {
            // A 304 without a cached config is logged as illegal and returns null, so updateConfig
            // retries.
            if (localConfig == null) {
                if (Log2.isDebug) {
                    Log2.logger.e(Log2.TAG, "illegal ${Response.Status.NotModified},etag:$localEtag")
                }
            } else {
                if (Log2.isDebug) {
                    Log2.logger.d(Log2.TAG, "get remote sdk config success,not modified")
                }
            }
            return localConfig
        } else if (response.status() == Response.Status.OK) {
            try {
                val result =
                    response.body(Result.serializer(Config.serializer()))
                if (Log2.isDebug) {
                    Log2.logger.d(Log2.TAG, "get remote sdk config success,result:$result")
                }
                // A 200 response with null data becomes a default Config, so a successfully parsed
                // response never yields null. It is saved with the response ETag, or an empty one
                // if none came back.
                val nonNullConfig = result.data ?: Config()
                localCache.saveSdkConfig(response.etag() ?: "", nonNullConfig)
                return nonNullConfig
            } catch (e: Exception) {
                if (Log2.isDebug) {
                    Log2.logger.e(Log2.TAG, "get remote sdk config body error:$e")
                }
                return null
            }
        } else {
            if (Log2.isDebug) {
                Log2.logger.e(Log2.TAG, "request remote sdk config api failure,http code:${response.httpCode}")
            }
            return null
        }
    }

    /**
     * Same flow as getAndUpdateConfig, but the ETag key, cache key, URL, header setter and save
     * call are the A/B ones. The cached config comes from localCache and not from the config
     * field.
     */
    suspend fun getAndUpdateAbConfig(body: JsonObject): Config? {
        var localEtag: String = localCache.kvCache.getString("key_etag_ab")
        val localConfig = runCatching { localCache.readConfig("key_config_ab") }.getOrNull()
        if (localConfig == null) {
            localEtag = ""
        }
        val response = apiClient.post(
            apiClient.abTestConfigUrl,
            body,
            apiClient.pandoraStore.createMonitorTask(apiClient.abTestConfigUrl),
            AbEtagHeaderSetter(localEtag)
        ) ?: return null
        if (response.status() == Response.Status.NotModified) {
            if (localConfig == null) {
                if (Log2.isDebug) {
                    Log2.logger.e(Log2.TAG, "illegal ${Response.Status.NotModified},etag:$localEtag")
                }
            } else {
                if (Log2.isDebug) {
                    Log2.logger.d(Log2.TAG, "get remote ab config success,not modified")
                }
            }
            return localConfig
        } else if (response.status() == Response.Status.OK) {
            try {
                val result =
                    response.body(Result.serializer(Config.serializer()))
                if (Log2.isDebug) {
                    Log2.logger.d(
                        Log2.TAG,
                        "get remote ab config success,result:${result.data?.abtest_switch_parameter}"
                    )
                }
                val nonNullAbConfig = result.data ?: Config()
                localCache.saveAbConfig(response.etag() ?: "", nonNullAbConfig)
                return nonNullAbConfig
            } catch (e: Exception) {
                if (Log2.isDebug) {
                    Log2.logger.e(Log2.TAG, "get remote ab config body error:$e")
                }
                return null
            }
        } else {
            if (Log2.isDebug) {
                Log2.logger.e(
                    Log2.TAG,
                    "request remote ab config api failure,http code:${response.httpCode}"
                )
            }
            return null
        }
    }

    /**
     * Same flow again, using the feature-flag ETag key, cache key, URL, header setter and
     * saveFeatureConfig.
     */
    suspend fun getAndUpdateFeatureConfig(body: JsonObject): Config? {
        var localEtag: String = localCache.kvCache.getString("key_etag_feature")
        val localConfig = runCatching { localCache.readConfig("key_config_feature") }.getOrNull()
        if (localConfig == null) {
            localEtag = ""
        }
        val response = apiClient.post(
            apiClient.featureConfigUrl,
            body,
            apiClient.pandoraStore.createMonitorTask(apiClient.featureConfigUrl),
            FeatureEtagHeaderSetter(localEtag)
        ) ?: return null
        if (response.status() == Response.Status.NotModified) {
            if (localConfig == null) {
                if (Log2.isDebug) {
                    Log2.logger.e(Log2.TAG, "illegal ${Response.Status.NotModified},etag:$localEtag")
                }
            } else {
                if (Log2.isDebug) {
                    Log2.logger.d(Log2.TAG, "get remote feature config success,not modified")
                }
            }
            return localConfig
        } else if (response.status() == Response.Status.OK) {
            try {
                val result =
                    response.body(Result.serializer(Config.serializer()))
                if (Log2.isDebug) {
                    Log2.logger.d(
                        Log2.TAG,
                        "get remote feature config success,result:${result.data?.feature_flags}"
                    )
                }
                val nonNullFeatureConfig = result.data ?: Config()
                localCache.saveFeatureConfig(response.etag() ?: "", nonNullFeatureConfig)
                return nonNullFeatureConfig
            } catch (e: Exception) {
                if (Log2.isDebug) {
                    Log2.logger.e(Log2.TAG, "get remote feature config body error:$e")
                }
                return null
            }
        } else {
            if (Log2.isDebug) {
                Log2.logger.e(
                    Log2.TAG,
                    "request remote feature config api failure,http code:${response.httpCode}"
                )
            }
            return null
        }
    }

    /** The A/B test config, fetched again every ab_strategy interval (AbConfigFlowCollector). */
    fun abConfigFlow(): Flow<Config> = flow { AbConfigFlowCollector(this@ConfigRepository).collect(this) }

    /** The feature flag config, once it is fetched (FeatureFlagConfigFlowCollector). */
    fun featureFlagConfigFlow(): Flow<Config> = flow { FeatureFlagConfigFlowCollector(this@ConfigRepository).collect(this) }

    fun getMonitorStrategy(): MonitorStrategy {
        // A local copy of the volatile field so that the null check and the read of monitor use
        // the same snapshot.
        val config = config
        // Falls back to the lazily created default when no config is loaded or the config has no
        // monitor section.
        return config?.monitor ?: monitorStrategyLazy.value
    }
}
