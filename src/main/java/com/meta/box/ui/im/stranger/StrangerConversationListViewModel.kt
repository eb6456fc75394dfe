/*
 * Holds the stranger conversation list state and keeps it in step with the MetaCloud conversation
 * feed. On creation it runs a refresh action with the state's nextReq, then registers a listener
 * that forwards new and changed conversations as actions. The listener is unregistered when the
 * view model is cleared. The actions receive this view model, which exposes dispatch, updateState
 * and execute for state access from outside. computeState turns one paging result into a load
 * status and the merged list.
 */
package com.meta.box.ui.im.stranger

import android.content.ComponentCallbacks
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.ViewModelContext
import com.ly123.tes.mgs.metacloud.IConversationListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import app.data.api.MetaApiService
import org.koin.android.ext.android.get
import app.result.LoadStatus
import app.stranger.conversation.ChangeMessageAction
import app.stranger.conversation.NewMessageAction
import app.stranger.conversation.StrangerRefreshAction
import timber.log.Timber

class StrangerConversationListViewModel(val repository: MetaApiService, val imInteractor: ImInteractor, initialState: StrangerConversationListViewModelState) :
    BaseMavericksViewModel<StrangerConversationListViewModelState>(initialState) {

    /**
     * Kept in a field so the very same instance can be passed to unregisterConversationListener in
     * onCleared.
     */
    val conversationListener: IConversationListener = object : IConversationListener {

        override fun onNewConversation(conversationList: List<MetaConversation>) {
            Timber.d("Conversation新消息 nNew %S", conversationList[0])
            withState(NewMessageAction(model = this@StrangerConversationListViewModel, conversationList = conversationList))
        }

        override fun onConversationChanged(conversationList: List<MetaConversation>) {
            Timber.d("Conversation新消息 Changed %S", conversationList[0])
            withState(ChangeMessageAction(model = this@StrangerConversationListViewModel, conversationList = conversationList))
        }
    }

    init {
        // The first page load starts as soon as the view model is built, before the listener is
        // registered.
        withState(StrangerRefreshAction(this, initialState.nextReq))
        MetaCloud.registerConversationListener(conversationListener)
    }

    /** For the actions outside this class: runs the action with the current state. */
    fun dispatch(action: (StrangerConversationListViewModelState) -> Unit) = withState(action)

    /** For the actions outside this class: sets the state through the reducer. */
    fun updateState(reducer: StrangerConversationListViewModelState.() -> StrangerConversationListViewModelState) =
        setState(reducer)

    /** For the actions outside this class: runs the block and reduces its result into the state. */
    fun <T> execute(
        block: suspend () -> T,
        reducer: StrangerConversationListViewModelState.(Async<T>) -> StrangerConversationListViewModelState
    ) = block.execute(reducer = reducer)

    override fun onCleared() {
        // Unregistered before super.onCleared so MetaCloud stops forwarding conversation events
        // into a cleared view model.
        MetaCloud.unregisterConversationListener(conversationListener)
        super.onCleared()
    }


    companion object :
        KoinViewModelFactory<StrangerConversationListViewModel, StrangerConversationListViewModelState>() {

        /**
         * Merges one page of conversations into the current list and picks the LoadStatus to show;
         * loadMore tells whether the page extends the list or replaces it.
         */
        @JvmStatic
        fun computeState(
            model: StrangerConversationListViewModel,
            list: List<MetaConversation>,
            result: PagingResult<List<MetaConversation>>,
            loadMore: Boolean,
        ): Pair<LoadStatus, List<MetaConversation>> {

            val data = result.data
            val resultSize = data.size

            // A refresh that ends the paging is split by whether it returned rows: 0 rows gives
            // RefreshEmptyResult, 5 rows gives RefreshToEnd.
            val isRefreshEmptyResult = !loadMore && result.isFinished && resultSize == 0
            val isRefreshToEnd = !loadMore && result.isFinished && resultSize != 0
            // isNotEnd leaves out pages of exactly 10 items, yet they reach the same status below:
            // an unfinished 10-item refresh falls to the else branch as RefreshComplete, and an
            // unfinished 10-item load more hits the plain loadMore branch as LoadMoreComplete.
            val isNotEnd = !result.isFinished && resultSize != 10

            val loadStatus: LoadStatus = when {
                isRefreshToEnd -> LoadStatus.RefreshToEnd
                isRefreshEmptyResult -> LoadStatus.RefreshEmptyResult
                // 如果是刷新操作并且没有到底了，显示刷新完成
                !loadMore && isNotEnd -> LoadStatus.RefreshComplete
                // 如果是加载更多操作并且没到底了，显示加载更多完成
                loadMore && isNotEnd -> LoadStatus.LoadMoreComplete
                // 如果是加载更多操作并且到底了，显示到底文案
                loadMore && result.isFinished -> LoadStatus.LoadMoreToEnd
                loadMore -> LoadStatus.LoadMoreComplete
                else -> LoadStatus.RefreshComplete
            }

            val oldMessageList = list
            val resultList = ArrayList<MetaConversation>()
            // Any refresh status replaces the list with the new page exactly as returned, without
            // removing repeated targetIds.
            if (loadStatus ==  LoadStatus.RefreshComplete || loadStatus ==  LoadStatus.RefreshToEnd || loadStatus ==  LoadStatus.RefreshEmptyResult ) {
                resultList.addAll(data)
            }else {
                // For load more, old rows come first and then new ones, each targetId kept once at
                // its first place; with old [A, B] and a page [B2, C] where B2 shares B's
                // targetId, the result is [A, B, C] and B2 is dropped.
                val targetIds = HashSet<String>()
                oldMessageList.forEach { conversation ->
                    if (targetIds.add(conversation.targetId)) {
                        resultList.add(conversation)
                    }
                }
                data.forEach { conversation ->
                    if (targetIds.add(conversation.targetId)) {
                        resultList.add(conversation)
                    }
                }
            }

            // allSize counts rows before repeated targetIds are removed, so it can exceed
            // resultSize.
            Timber.d("getConversationList loadStatus:%s, resultSize:%s, allSize%s:", loadStatus, resultList.size, list.size + data.size)

            return loadStatus to resultList
        }

        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: StrangerConversationListViewModelState
        ): StrangerConversationListViewModel {
            // Both dependencies are resolved from Koin by type; the state comes from Mavericks.
            return StrangerConversationListViewModel(
                get(),
                get(),
                state
            )
        }

    }

}
