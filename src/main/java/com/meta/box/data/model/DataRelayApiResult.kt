/*
 * Carries a data relay result: the keyed DataRelayInfo plus timing fields, with validity counted
 * in seconds.
 */
package com.meta.box.data.model

data class DataRelayApiResult(
    val key: String,
    val funId: Int,
    val info: DataRelayInfo,
    val clickTime: Long,
    val acquired: Int,
    val validitySecond: Int,
)
