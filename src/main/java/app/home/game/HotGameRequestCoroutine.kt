/*
 * Fetches one page of hot games for the selected label's tag id, starting again from page 1 on
 * refresh, and hands each result to HotGameCollector.
 */
package app.home.game

/**
 * 负责处理热门游戏数据请求和分页逻辑
 */
internal suspend fun hotGameRequestCoroutine(
    isRefresh: Boolean,
    viewModel: HomeGameTabViewModel
) {
    if (isRefresh) viewModel.pageNumber = 1
    viewModel.metaRepository.fetchHotGames(
        viewModel.gameLabel?.tagId,
        page = viewModel.pageNumber
    ).collect(HotGameCollector(viewModel, isRefresh))
}
