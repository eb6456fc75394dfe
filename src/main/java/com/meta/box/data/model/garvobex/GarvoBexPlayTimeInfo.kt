/*
 * Both fields are var, so a single instance can be updated in place.
 */
package com.meta.box.data.model.garvobex

data class GarvoBexPlayTimeInfo(
    var playableSeconds: Long, //bt可玩秒数
    var limit: Boolean //是否超过限制
)
