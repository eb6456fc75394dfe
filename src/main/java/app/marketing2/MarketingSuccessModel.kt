/*
 * Immutable value bundling possibly absent marketing data with its key list, event and first-time
 * flag.
 */
package app.marketing2

import com.meta.box.data.model.marketingarea.MarketingData
import com.meta.box.data.model.marketingarea.MarketingEvent

data class MarketingSuccessModel(
    val lockData: MarketingData?,
    val keyList: List<String>,
    val lockEvent: MarketingEvent,
    val isFirst: Boolean,
)
