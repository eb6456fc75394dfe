package conversation

import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.meta.box.util.GsonUtil
import app.result.LoadStatus
import timber.log.Timber

class GetConversationListCoroutine(
    private val viewModel: ConversationViewModel,
    private val keyword: String?,
    private val refresh: Boolean
) {
    suspend fun run() {
        viewModel.group = keyword
        if (!refresh) {
            viewModel.sourceTag = null
        }
        Timber.d("getConversationList %s ", viewModel.sourceTag)
        val sourceTag = viewModel.sourceTag
        val pageSize = 20
        viewModel.metaRepository.fetchConversationList(
            sourceTag,
            pageSize,
            keyword,
            PagingResultCallback(viewModel, refresh)
        )

        viewModel.imInteractor.notifyListLoaded()
    }

    class PagingResultCallback(
        private val viewModel: ConversationViewModel,
        private val refresh: Boolean
    ) : (PagingResult<List<MetaConversation>>) -> Unit {
        override fun invoke(pagingResult: PagingResult<List<MetaConversation>>) {
            val isCloudInit = MetaCloud.isInitialized
            if (!isCloudInit) {
                viewModel.connectedState.postValue(false)
                return
            }
            viewModel.connectedState.postValue(true)

            viewModel.sourceTag = pagingResult.nextSeq
            val resultList = pagingResult.data
            val resultSize = resultList.size
            val refreshEmpty =
                !refresh && pagingResult.isFinished && resultSize == 0
            val refreshToEnd =
                !refresh && pagingResult.isFinished && resultSize != 0
            val loadMoreComplete =
                !pagingResult.isFinished && resultSize != 20
            val loadToEnd = refresh && pagingResult.isFinished
            val loadMoreCallback =
                if (refreshEmpty) LoadStatus.RefreshEmptyResult
                else if (!refresh && loadMoreComplete) LoadStatus.RefreshComplete
                else if (refresh && loadMoreComplete) LoadStatus.LoadMoreComplete
                else if (loadToEnd) LoadStatus.LoadMoreToEnd
                else if (refresh) LoadStatus.LoadMoreComplete
                else if (refreshToEnd) LoadStatus.RefreshToEnd
                else LoadStatus.RefreshComplete

            val oldMsgList = viewModel.conversations.value?.second
            val newMsgList = ArrayList<MetaConversation>()
            val conversations2 = viewModel.conversations
            if (loadMoreCallback == LoadStatus.RefreshComplete
                || loadMoreCallback == LoadStatus.RefreshToEnd
                || loadMoreCallback == LoadStatus.RefreshEmptyResult
            ) {
                newMsgList.addAll(resultList)
            } else {
                val oldIds = hashSetOf<String>()
                oldMsgList?.apply {
                    for (item in this) {
                        val targetId = item.targetId
                        if (oldIds.add(targetId)) {
                            newMsgList.add(item)
                        }
                    }
                }

                for (item in resultList) {
                    val targetId = item.targetId
                    if (oldIds.add(targetId)) {
                        newMsgList.add(item)
                    }
                }
            }

            Timber.d(
                "getConversationList loadStatus:%s, resultSize:%s, allSize%s:",
                loadMoreCallback,
                newMsgList.size,
                resultList.size + (viewModel.conversations.value?.second?.size ?: 0)
            )
            conversations2.postValue(Pair(loadMoreCallback, newMsgList))
            val g = GsonUtil.gson
            val list = ArrayList<String>()
            val iterator = newMsgList.iterator()
            while(iterator.hasNext()) {
                list.add((iterator.next() as MetaConversation).targetId)
            }
            val groupTgsStr = g.toJson(list)
            Timber.d("createConversationGroup $groupTgsStr")
        }
    }
}
