/*
 * Runs the repository profile update and passes its results to the caller's collector, wrapped so
 * that successes also refresh local account state.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.UserProfileInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun AccountInteractor.updateUserProfileSuspend(
    collector: FlowCollector<DataResult<String>>,
    info: UserProfileInfo
) {
    metaRepository.updateUserProfile(info).collect(
        UpdateUserProfileResultCollector(
            collector,
            this,
            info
        )
    )
}
