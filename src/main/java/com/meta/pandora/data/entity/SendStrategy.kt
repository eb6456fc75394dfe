/*
 * Upload policy as serializable data: send once 30 events queue up or every 30 seconds, and drop
 * stored events older than 60 (the value is minutes).
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable
import kotlin.time.Duration.Companion.hours

@Serializable
data class SendStrategy(
  /**
   * 埋点数量达到此大小提前执行上报
   */
  var batch_size: Long = 30L,
  /**
   * 埋点间隔，执行上报
   */
  var interval_ms: Long = 30L * 1000,
  /**
   * DbEvent生存时间，大于这个时间则丢弃
   */
  val keep_alive_duration: Long = 1.hours.inWholeMinutes
)
