package app.marketing2

/**
 * Re-dispatches using the key list, event and isFirst stored on MarketingDispatcher.
 */
suspend fun accountChangedRefresh() {
    MarketingDispatcher.dispatch(
        MarketingDispatcher.keyList,
        MarketingDispatcher.event,
        MarketingDispatcher.isFirst
    )
}
