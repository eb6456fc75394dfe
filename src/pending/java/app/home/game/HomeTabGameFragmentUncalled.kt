package app.home.game

/*
 * The list observer of another version of HomeTabGameFragment.initView: it reads paging states
 * (LoadType.REFRESH, state.refresh, onLoadStateFeedback) that the tree does not have. The screen
 * observes gameList through LoadStateObserver instead. Kept here unchanged, out of the build.
 */
private fun HomeTabGameFragment.gameListObserverUncalled() {
        viewModel.gameList.observe(viewLifecycleOwner) { state ->
            binding.rv.visibility = View.VISIBLE
            // Non-refresh states are always applied. A refresh result is applied only when the
            // list is empty and no pull-to-refresh is running.
            if (state.status != LoadType.REFRESH ||
                (adapter.data.isEmpty() && !binding.swipeRefreshLayout.isRefreshing)
            ) {
                onLoadStateFeedback(adapter, state, false) {
                    // 页面过多，滚到首部
                    binding.rv.scrollToPosition(0)
                }
            }
            // The pull-to-refresh spinner stops once the refresh state reaches NotLoading, whether
            // or not the result was applied above.
            if (state.refresh is LoadState.NotLoading) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
}
