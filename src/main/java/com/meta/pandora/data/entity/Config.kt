/*
 * Declares a serializable settings model where each field defaults to null, so decoding accepts
 * payloads missing any key.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * kind_common_params keeps its values as undecoded JsonElement trees.
 */
@Serializable
data class Config(
    val monitor: MonitorStrategy? = null,
    val send_strategy: SendStrategy? = null,
    val ab_strategy: ABStrategy? = null,
    val black_kind_list: Set<String>? = null,
    val specific_kind_list: Set<String>? = null,
    val abtest_switch_parameter: Map<String, ABTest>? = null,
    val feature_flags: Map<String, ABTest>? = null,
    val kind_common_params: Map<String, JsonElement>? = null
)
