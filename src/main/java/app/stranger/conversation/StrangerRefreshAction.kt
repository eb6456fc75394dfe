/*
 * Runs a stranger-conversation refresh through the view model's execute, and
 * ConversationStateReducer folds the final pair into state. The block loads a page from the
 * repository at the given sequence and merges it with computeState. It keeps loading more pages
 * while the status is a completed refresh or load-more and fewer than 10 conversations are held.
 * Each round passes the previously merged list and the last page's nextSeq into the next load.
 */
package app.stranger.conversation

import app.result.LoadStatus
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.meta.box.ui.im.stranger.StrangerConversationListViewModel
import com.meta.box.ui.im.stranger.StrangerConversationListViewModelState

internal class StrangerRefreshAction(
    private val viewModel: StrangerConversationListViewModel,
    private val nextReq: String
) : (StrangerConversationListViewModelState) -> Unit {
    override fun invoke(oldState: StrangerConversationListViewModelState) {
        // The first computeState call gets loadMore = false, because the state is still
        // RefreshStart. Later calls start from a complete state, so they get true.
        viewModel.execute(
            block = {
                // 首次刷新
                var updateState = LoadStatus.RefreshStart to PagingResult(
                    data = emptyList<MetaConversation>(),
                    nextSeq = nextReq,
                    isFinished = false,
                )

                // 获取数据
                var paging = viewModel.repository.loadConversations(
                    seq = updateState.second.nextSeq
                )

                // 更新数据
                updateState = StrangerConversationListViewModel.computeState(
                    model = viewModel,
                    list = updateState.second.data,
                    result = paging,
                    loadMore = updateState.first != LoadStatus.RefreshStart
                ).let {
                    // The merged list is paired with the page just loaded, so its nextSeq and
                    // isFinished drive the next round.
                    it.first to PagingResult(
                        data = it.second,
                        nextSeq = paging.nextSeq,
                        isFinished = paging.isFinished
                    )
                }

                // 第一次刷新 或者 加载更多 如果数据长度小于 10 则继续刷新
                while (updateState.first == LoadStatus.RefreshComplete || updateState.first == LoadStatus.LoadMoreComplete) {
                    // Example: if computeState returns 4 items, 4 < 10 and another page is loaded;
                    // a result of 10 or more stops the loop. Any status other than the two
                    // complete values also stops it.
                    if (updateState.second.data.size >= 10) {
                        break
                    }
                    // Each extra load continues from the nextSeq stored after the previous merge.
                    paging = viewModel.repository.loadConversations(
                        seq = updateState.second.nextSeq
                    )
                    updateState = StrangerConversationListViewModel.computeState(
                        model = viewModel,
                        list = updateState.second.data,
                        result = paging,
                        loadMore = updateState.first != LoadStatus.RefreshStart
                    ).let {
                        it.first to PagingResult(
                            data = it.second,
                            nextSeq = paging.nextSeq,
                            isFinished = paging.isFinished
                        )
                    }
                }
                updateState
            },
            reducer = ConversationStateReducer
        )
    }
}
