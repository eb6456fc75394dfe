/*
 * Restarts paging from page 1 and zips a default-size first page with a ten-item request, so each
 * collected pair holds one emission from each flow.
 */
package home.solrerix

import kotlinx.coroutines.flow.zip

suspend fun HomeSolreRixViewModel.refreshData() {
    pageCount = 1
    val contentFlow = metaRepository.getTsContentPage(page = 1)
    val listFlow = metaRepository.getTsContentPage(
        page = 1,
        pageSize = 10,
    )

    contentFlow.zip(
        listFlow,
    ) { content, authors -> Pair(content, authors) }.collect(RefreshDataCollector(this@refreshData))
}
