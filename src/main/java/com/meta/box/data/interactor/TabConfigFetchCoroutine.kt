package com.meta.box.data.interactor

// Loads the tab configuration and hands every result to the collector.
suspend fun HomeTabInteractor.getConfigTabInfo() {
    // Suspends until the flow completes, and each emission goes through TabConfigFlowCollector.
    metaRepository.tabConfigFlow().collect(TabConfigFlowCollector(this))
}
