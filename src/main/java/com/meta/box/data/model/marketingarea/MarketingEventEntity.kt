/*
 * Every field has a default, so an instance can be built with no arguments.
 */
package com.meta.box.data.model.marketingarea

data class MarketingEventEntity(
    var key: String = "",
    var event: String = "",
    var cd: Long = 0L,
)
