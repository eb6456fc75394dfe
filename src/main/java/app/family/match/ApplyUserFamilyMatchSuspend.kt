/*
 * Sends a match application for one user uuid. On confirmed success it sends an invite message,
 * rewrites that user's entry in the current match list to matchStatus 1, republishes the list with
 * an Update state and posts an "already applied" text; on failure it posts the result's message.
 * The collector reads and rewrites the list held in resultLiveData and hands the same list object
 * to the match interactor's friendInfos.
 */
package app.family.match

import android.content.Context
import app.result.RecommendState
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.editor.family.FamilyMatchUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies for a family match with another user and marks that user as applied in the match list.
 */
class ApplyUserFamilyMatchSuspend(
    private val viewModel: FamilySyriTorViewModel,
    private val userUuid: String,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.applyFamilyMatch(userUuid).collect(ApplyUserFamilyMatchCollector(viewModel, userUuid, context))
    }

    class ApplyUserFamilyMatchCollector(
        private val viewModel: FamilySyriTorViewModel,
        private val userUuid: String,
        private val context: Context,
    ) : FlowCollector<DataResult<Boolean>> {
        override suspend fun emit(value: DataResult<Boolean>) {
            if (value.isSuccess && value.data == true) {
                RalviLiaInteractor.sendRalviLiaInviteMessage(userUuid)

                // With no current list the invite has already been sent, but no list update or
                // confirmation text follows.
                val list = viewModel.resultLiveData.value?.second ?: return
                // Entries that are not FamilyMatchUser never match, so only a user entry with the
                // same uuid is changed.
                val index = list.indexOfFirst { item -> (item as? FamilyMatchUser)?.uuid == userUuid }
                if (index >= 0) {
                    val user = list[index]
                    if (user is FamilyMatchUser) {
                        (list as MutableList<MultiItemEntity>)[index] = user.copy(matchStatus = 1)
                        val newResult = Pair(
                            RecommendState(status = LoadType.Update),
                            list
                        )
                        viewModel.getMatchInteractor().friendInfos = list
                        viewModel.resultLiveData.value = newResult
                        viewModel.messageLiveData.postValue(context.getString(R.string.already_apply))
                    }
                }
            } else {
                viewModel.messageLiveData.postValue(value.message)
            }
        }
    }
}
