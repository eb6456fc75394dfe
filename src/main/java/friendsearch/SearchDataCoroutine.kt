/*
 * Loads one page of friend search results for keyword via the view model's paging helper.
 */
package friendsearch

private suspend fun searchDataCoroutine(
    viewModel: FriendSearchViewModel, longRefresh: Boolean, keyword: String
) {
    viewModel.pagingHelper.load(longRefresh) {
        viewModel.metaRepository.searchFriend(keyword, it)
    }
}
