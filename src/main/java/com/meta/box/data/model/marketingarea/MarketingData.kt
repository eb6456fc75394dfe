/*
 * Groups permission strings with the list of MarketingInfo results.
 */
package com.meta.box.data.model.marketingarea

data class MarketingData(
    var permissions: List<String>,
    var results: List<MarketingInfo>
)
