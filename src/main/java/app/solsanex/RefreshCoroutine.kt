/*
 * Rebuilds the share list in one of two modes. In friends mode it sorts the current friend
 * snapshot by status, then pinyin name, maps each friend to a SolsaNexShowInfo and sets
 * shareLiveData with RefreshEnd. Otherwise it combines the repository's getNpcList flow with
 * getNpcListFlow, places the second flow's entries first and calls handleMatchUsers with true.
 */
package app.solsanex

import app.result.RecommendState
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.family.SolsaNexShowInfo
import kotlinx.coroutines.flow.combine

internal class RefreshCoroutine(
    private val friendsMode: Boolean,
    private val viewModel: ShareViewModel
) {
    suspend operator fun invoke() {
        if (friendsMode) {
            // Sorted by local friend status first, then by display name
            val data = viewModel.friendInteractor.friendListLiveData().value.orEmpty()
                .sortedWith(compareBy(FriendStatusMapper, FriendNameMapper))
                .map {
                    SolsaNexShowInfo(
                        targetUserType = "uuid",
                        targetKey = it.uuid,
                        wholeBodyImage = it.wholeBodyImage.orEmpty(),
                        nickName = it.remark?.takeIf { remark -> remark.isNotBlank() } ?: it.name.orEmpty(),
                        status = it.status,
                        false,
                        false
                    )
                }
            val list = data.toMutableList()
            viewModel.shareLiveData.value = RecommendState(
                status = LoadType.RefreshEnd
            ) to list
        } else {
            val flow = viewModel.repository.getNpcList()
            val npcFlow = viewModel.getNpcListFlow()
            // combine waits until both flows have emitted, then reruns with the latest pair
            // whenever either emits, so handleMatchUsers may run several times.
            flow.combine(npcFlow) { a, b -> a to b }.collect {
                val (matchUserResult, npcMatchUserResult) = it
                val users = arrayListOf<SolsaNexShowInfo>()
                // A failed second result only shows a toast. The first result is still handled,
                // with an empty list.
                if (!npcMatchUserResult.isSuccess) {
                    viewModel.toastMessage.postValue(npcMatchUserResult.message)
                } else {
                    npcMatchUserResult.data?.let { npc ->
                        users.addAll(npc)
                    }
                }
                viewModel.handleMatchUsers(true, matchUserResult, users)
            }
        }
    }
}
