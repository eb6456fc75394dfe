/*
 * Stores configs in a key-value cache as base64-encoded JSON, each kind (sdk, ab, feature) under
 * its own config key with a matching etag key. readConfig reverses that encoding. The three save
 * methods wrap saveConfig, and they log failures in debug builds instead of throwing.
 */
package app.config

import app.pandora.KvCache
import app.pandora.Log2
import app.pandora.PandoraJsonUtils
import com.meta.pandora.data.entity.Config

class LocalConfigStore(val kvCache: KvCache) {

    fun readConfig(key: String): Config? {
        val string = kvCache.getString(key)
        // Any decode or parse error propagates to the caller, because unlike the save methods
        // nothing is caught here.
        return PandoraJsonUtils.serializer.base64Decode2(string)
            .let {
                PandoraJsonUtils.json.decodeFromString(Config.Companion.serializer(), it)
            }
    }

    fun saveConfig(etagKey: String, etag: String, configKey: String, config: Config?) {
        // A null config throws here, before either key is written, and each save wrapper catches
        // and logs that.
        val jsonStr = PandoraJsonUtils.json.encodeToString(Config.Companion.serializer(), config!!)
        val encodedConfig = PandoraJsonUtils.serializer.base64Encode(jsonStr)
        kvCache.putString(configKey, encodedConfig)
        kvCache.putString(etagKey, etag)
    }

    fun saveSdkConfig(etag: String, config: Config?) {
        runCatching {
            saveConfig("key_etag", etag, "key_config", config)
        }.onFailure {
            if (Log2.isDebug) Log2.logger.e(Log2.TAG, "update local sdk config error:$it")
        }
    }

    fun saveAbConfig(etag: String, config: Config?) {
        runCatching {
            saveConfig("key_etag_ab", etag, "key_config_ab", config)
        }.onFailure {
            if (Log2.isDebug) Log2.logger.e(Log2.TAG, "update local ab config error:$it")
        }
    }

    fun saveFeatureConfig(etag: String, config: Config?) {
        runCatching {
            saveConfig("key_etag_feature", etag, "key_config_feature", config)
        }.onFailure {
            if (Log2.isDebug) Log2.logger.e(Log2.TAG, "update local feature config error:$it")
        }
    }

}
