/*
 * Holds one key's EventInfo list, an Int isHit and an optional string map of params.
 */
package com.meta.box.data.model.marketingarea

data class MarketingInfo(
    var cds: List<EventInfo>,
    var isHit: Int,
    var key: String,
    var params: Map<String, String>?
)
