/*
 * Pairs a Long cd with an event string; MarketingInfo holds a list of these.
 */
package com.meta.box.data.model.marketingarea

data class EventInfo(
    var cd: Long,
    var event: String
)
