package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys fall back; intervals are milliseconds.
 */
@Serializable
data class MonitorStrategy(
    val min_response_time: Long = 600L, // http 时间失败监控 默认600ms
    val upload_interval: Long = 30000L, // http数据上传间隔 默认值30000ms
    val started_upload_count: Int = 3, // 达到当前数值后开始上传 默认3条
    val sdk_statistics_push_interval: Long = 300000L, // 统计数据上报的间隔时间 默认300000ms
    val sdk_http_response_analysis_interval: Long = 300000L, // http监控统计 默认300000ms
)
