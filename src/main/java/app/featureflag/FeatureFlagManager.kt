package app.featureflag

import app.cache.VidCache
import app.config.LocalConfigStore
import app.pandora.KvCache
import app.pandora.Log2
import app.pandora.PandoraJsonUtils
import com.meta.pandora.data.entity.NotAsciiEvent
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The feature flags of the remote config (FeatureFlagCollector keeps them up to date) and the
 * events and common params whose non-ASCII values are banned. What was saved last time is
 * restored at construction.
 */
class FeatureFlagManager(kvCache: KvCache) {
    val store = LocalConfigStore(kvCache)
    val localCache = VidCache()
    var enable = true
    var notAsciiEvents: Map<String, NotAsciiEvent> = emptyMap()
    var notAsciiCommonParams: Set<String> = emptySet()

    init {
        runCatching { store.readConfig("key_config_feature")?.feature_flags }.getOrNull()?.let {
            localCache.replaceAll(it)
        }
        runCatching {
            val saved = kvCache.getString("key_not_ascii_event")
            if (saved.isNotEmpty()) {
                notAsciiEvents = PandoraJsonUtils.json.decodeFromString(ListSerializer(NotAsciiEvent.serializer()), saved)
                    .associateBy { it.name }
            }
            val savedParams = kvCache.getString("key_not_ascii_common_params")
            if (savedParams.isNotEmpty()) {
                notAsciiCommonParams = PandoraJsonUtils.json.decodeFromString(SetSerializer(String.serializer()), savedParams)
            }
        }.onFailure { Log2.logError(it) }
    }
}
