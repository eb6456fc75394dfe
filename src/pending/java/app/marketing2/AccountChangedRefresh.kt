package app.marketing2

/**
 * Re-dispatches using the key list, event and isFirst stored on MarketingRequest.
 */
suspend fun accountChangedRefresh() {
    MarketingRequest.dispatch(
        MarketingRequest.keyList,
        MarketingRequest.event,
        MarketingRequest.isFirst
    )
}
