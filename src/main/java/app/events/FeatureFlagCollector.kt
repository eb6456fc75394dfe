/*
 * Applies each emitted config's feature flags to the manager's feature flag state. The flag map
 * replaces the local cache only when it differs. After that, if the flag is enabled, two entries
 * of the map are decoded as JSON: one becomes a name-keyed map of not-ascii events and the other a
 * set of common parameter names. Each value that decodes is persisted as its raw string in the
 * key-value cache and assigned to the flag. A failed decode leaves the previous value in place.
 */
package app.events

import app.pandora.Log2
import app.pandora.PandoraJsonUtils
import com.meta.pandora.data.entity.Config
import com.meta.pandora.data.entity.NotAsciiEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

internal class FeatureFlagCollector(private val manager: PandoraManager) : FlowCollector<Config> {
    
    override suspend fun emit(value: Config) {
        value.run {
            // Throws if featureFlag was not set before the flow emits.
            manager.featureFlag!!.let { flag ->
                val featureFlags = feature_flags ?: emptyMap()
                flag.run {
                    // A null feature_flags map is compared as empty, so it clears a non-empty
                    // cache.
                    if (localCache.getAll() != featureFlags) {
                        localCache.replaceAll(featureFlags)
                        if (Log2.isDebug) {
                            Log2.logger.d(Log2.TAG, "update feature config success")
                        }
                    } else {
                        if (Log2.isDebug) {
                            Log2.logger.d(Log2.TAG, "no need to update feature config")
                        }
                    }
                }
                // The enabled check comes after the cache update, so a disabled flag still has its
                // map cached but skips the decoding below.
                with(flag.store) {
                    @Suppress("NAME_SHADOWING")
                    flag.takeIf { it.enable }?.run {

                        //update not Ascill events
                        val remoteNotAscillEventsConfig = featureFlags["control_pandora_event_params_banned"]?.`val`
                        if (Log2.isDebug) {
                            Log2.logger.d(Log2.TAG, "remote not ascii event config:${remoteNotAscillEventsConfig}")
                        }
                        // A missing or empty value leaves the current notAsciiEvents untouched.
                        if (!remoteNotAscillEventsConfig.isNullOrEmpty()) {
                            // The cache write sits inside the try, so if putString throws, the
                            // decoded list is thrown away as well.
                            val notAsciiEvents = try {
                                PandoraJsonUtils.json.decodeFromString(
                                    ListSerializer(NotAsciiEvent.serializer()),
                                    remoteNotAscillEventsConfig,
                                ).run {
                                    // This block runs only after decoding succeeded, so the raw
                                    // string stored here always parsed.
                                    kvCache.putString("key_not_ascii_event", remoteNotAscillEventsConfig)
                                    // Keyed by name: a repeated name keeps its first insertion
                                    // position but takes the later entry's value.
                                    val notAsciiItems = linkedMapOf<String, NotAsciiEvent>()
                                    forEach {
                                        notAsciiItems[it.name] = it
                                    }
                                    if (Log2.isDebug) {
                                        Log2.logger.d(Log2.TAG, "update local not ascii events success")
                                    }
                                    notAsciiItems
                                }
                            } catch (e: Exception) {
                                if (Log2.isDebug) {
                                    Log2.logger.e(Log2.TAG, "update local not ascii events error:${e}")
                                }
                                null
                            }
                            // A null here means decoding failed, so the earlier map stays.
                            if (notAsciiEvents != null) {
                                flag.notAsciiEvents = notAsciiEvents
                            }
                        }

                        //update not Ascill commons params 
                        val remoteNotAscillCommonParamsConfig  = featureFlags["control_pandora_common_params_banned"]?.`val`
                        if (Log2.isDebug) {
                            Log2.logger.d(Log2.TAG, "remote not ascii common params config:${remoteNotAscillCommonParamsConfig}")
                        }
                        // Same rule as for events: an empty or missing value changes nothing.
                        if (!remoteNotAscillCommonParamsConfig.isNullOrEmpty()) {
                            val notAsciiCommonParams = try {
                                PandoraJsonUtils.json.decodeFromString(
                                    SetSerializer(String.serializer()),
                                    remoteNotAscillCommonParamsConfig,
                                ).run {
                                    kvCache.putString("key_not_ascii_common_params", remoteNotAscillCommonParamsConfig)
                                    if (Log2.isDebug) {
                                        Log2.logger.d(Log2.TAG, "update local not ascii common params success")
                                    }
                                    this
                                }
                            } catch (e: Exception) {
                                if (Log2.isDebug) {
                                    Log2.logger.e(Log2.TAG, "update local not ascii common params error:${e}")
                                }
                                null
                            }
                            // A failed decode keeps the earlier set.
                            if (notAsciiCommonParams != null) {
                                flag.notAsciiCommonParams = notAsciiCommonParams
                            }
                        }
                    }
                }
            }
        }
    }
}
