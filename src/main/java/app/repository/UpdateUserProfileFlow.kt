/*
 * Sends the given UserProfileInfo to the community repository's updateUserProfile and emits the
 * single result DataSource2.getDataResult wraps around it.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.community.UserProfileInfo
import kotlinx.coroutines.flow.FlowCollector

class UpdateUserProfileFlow(
    private val repository: CommunityRepository,
    private val profile: UserProfileInfo
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.instance.getDataResult { repository.metaApi.updateUserProfile(profile) })
    }
}
