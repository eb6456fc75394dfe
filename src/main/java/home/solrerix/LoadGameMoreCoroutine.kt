/*
 * Fetches the page that pageCount points at and hands every emission to LoadGameMoreCollector.
 */
package home.solrerix

suspend fun HomeSolreRixViewModel.loadGameMore() {
    metaRepository.getTsContentPage(page = pageCount).collect(LoadGameMoreCollector(this))
}
