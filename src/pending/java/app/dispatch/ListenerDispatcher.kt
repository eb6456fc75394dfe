package app.dispatch

import app.archived.ArchivedMyBuildAllFragment
import choice.ChoiceHomeFragment
import com.meta.box.R
import com.meta.box.ui.archived.mylike.ArchivedILikeFragment
import com.meta.box.ui.attentioncircle.AttentionTabFragment
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.ui.mygame.MyGamePageFragment
import com.meta.box.ui.screenrecord.MyScreenRecordAdapter
import com.meta.box.ui.view.richeditor.callback.OnImageClickListener
import com.meta.box.ui.view.richeditor.span.BlockImageSpan
import com.meta.box.util.extension.showToastRes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import conversation.MessageListFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import app.mgs.dialog.UgcUserCardDialog
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Shared callback object: [owner] is the captured target and [kind] selects which branch runs.
 */
class ListenerDispatcher(
    val owner: Any,
    val kind: Int,
) : OnRefreshListener,
    OnLoadMoreListener,
    OnImageClickListener {

    override fun onRefresh(p0: RefreshLayout) {
        when (kind) {
            4 -> {
                val f = owner as ArchivedMyBuildAllFragment
                f.viewModel.refresh()
            }
            6 -> {
                val f = owner as AttentionTabFragment
                val vm = f.getViewModel()
                // Without tab info the tab loads with an empty target.
                vm.loadTab(f.tabInfo?.target ?: "")
            }
            8 -> {
                val f = owner as ChoiceHomeFragment
                f.getViewModel().loadData(true)
            }
            else -> {
                val f = owner as MessageListFragment
                // The friend header refresh is skipped when the helper or its adapter is null.
                f.loadFirstData()
                f.friendHeaderHelper?.getAdapter()?.refresh()
            }
        }
    }

    override fun onLoadMore() {
        when (kind) {
            5 -> {
                val f = owner as ArchivedILikeFragment
                f.viewModel.loadData(false)
            }
            10 -> {
                val d = owner as UgcUserCardDialog
                val openId = d.playerInfo.openId
                // first() throws when the adapter is empty. The new MainScope is never cancelled
                // here.
                val gameId = d.getAdapter().data.first().id
                MainScope()
                    .launch { d.checkUserAvatarFrameGameLimit(openId = openId, gameId = gameId) }
            }
            11 -> {
                val f = owner as MyGamePageFragment
                f.viewModel.loadMorePlayedGames()
            }
            else -> {
                val h = owner as MyScreenRecordAdapter
                // This branch handles every kind other than 5, 10 and 11.
                h.loadMoreModule.loadMoreEnd(false)
            }
        }
    }

    override fun onClick(span: BlockImageSpan) {
        // An image click only shows a toast.
        val f = owner as PublishPostFragment
        f.showToastRes(R.string.toast_game_detail)
    }
}
