/*
 * Applies a paging state and its message list to the fragment's adapter and views. The list
 * replaces the adapter's data on every call, and the pull-to-refresh spinner is stopped. The
 * status then decides whether the empty view shows and what state the load-more footer takes.
 */
package bratavel.message

import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.family.BrataVelMessage
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.result.RecommendState

/**
 * 家庭配对消息页面：消息列表状态处理回调
 *
 * 根据列表状态 (status) 与数据 (data) 更新列表、空视图与加载更多状态
 *
 * @param fragment 所属的 [PairMessageListFragment] 引用
 */
class MessageListStateHandler(
    private val fragment: PairMessageListFragment,
) : (Pair<RecommendState, List<BrataVelMessage>>) -> Unit {

    override fun invoke(pair: Pair<RecommendState, List<BrataVelMessage>>) {
        val adapter = fragment.adapter
        val list = pair.second
        adapter.setList(list)
        val binding = fragment.getBinding3()

        binding.refresh.isRefreshing = false

        val state = pair.first
        when (state.status) {
            LoadType.RefreshEnd, LoadType.Refresh -> {
                // The empty view is updated only for the two refresh statuses; load-more statuses
                // leave its visibility unchanged.
                binding.llEmpty.setVisibilityAnimatedPartial(list.isNullOrEmpty())
                // RefreshEnd puts the footer straight into its end state, while Refresh leaves
                // further pages loadable. Passing true to loadMoreEnd hides the end view.
                if (state.status == LoadType.RefreshEnd) {
                    adapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }

            LoadType.LoadMore -> adapter.loadMoreModule.loadMoreComplete()
            LoadType.End -> adapter.loadMoreModule.loadMoreEnd(true)
            LoadType.Fail -> adapter.loadMoreModule.loadMoreFail()
            else -> {}
        }
    }
}
