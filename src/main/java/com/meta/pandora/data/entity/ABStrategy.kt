/*
 * Serializable A/B strategy settings, where the config request interval defaults to ten minutes in
 * milliseconds.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class ABStrategy(
    /**
     * 请求实验配置的间隔
     */
    val get_config_interval: Long = 10 * 60 * 1000L,
)
