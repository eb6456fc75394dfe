/*
 * Follows or unfollows targetUUID, logs an analytics event on a confirmed follow, and emits the
 * result. On success it then updates the follow state through the repository's interactor in a
 * detached coroutine.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.analytics.EventCatalog
import app.analytics.EventTracker

internal suspend fun FlowCollector<DataResult<Boolean?>>.UpdateFollowSuspendLambda(
        follow: Boolean,
        source: String?,
        communityRepository: CommunityRepository,
        targetUUID: String
): Unit {
    val result =
            DataSource2
                    .getDataResult<Boolean?>(
                            block = {
                                if (follow) {
                                    communityRepository.metaApi.followUser(
                                    hashMapOf(Pair("idolUuid", targetUUID))
                                    )
                                } else {
                                    communityRepository.metaApi.unfollowUser(
                                    hashMapOf(Pair("idolUuid", targetUUID))
                                    )
                                }
                            }
                    )
    // The event is tracked only for a follow, not an unfollow, whose response data is true. A
    // success with null or false data goes untracked.
    if (result.isSuccess() && result.data == true && follow) {
        EventTracker.trackWithPairs(EventCatalog.FOLLOW_SUCCESS, Pair("source", source), Pair("follow_uuid", targetUUID))
    }
    emit(result)
    // This check does not test data, so a success with false data still updates the follow state.
    if (result.isSuccess()) {
        val interactor = communityRepository.interactorLazy.value
        // Sync the new follow state outside of this flow
        GlobalScope.launch {
            interactor.updateFollowState(targetUUID, follow, true, true)
        }
    }
}
