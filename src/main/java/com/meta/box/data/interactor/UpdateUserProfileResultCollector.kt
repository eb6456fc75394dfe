/*
 * Forwards profile-update results downstream, and on success first applies the submitted profile
 * fields to the stored user info and reports an UPDATE login status.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.UserProfileInfo
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.flow.FlowCollector

class UpdateUserProfileResultCollector(
    private val collector: FlowCollector<DataResult<String>>,
    private val accountInteractor: AccountInteractor,
    private val info: UserProfileInfo
) : FlowCollector<DataResult<String>> {
    override suspend fun emit(value: DataResult<String>) {
        // Failures go downstream unchanged and leave the local user info untouched.
        if (!value.isSuccess()) {
            collector.emit(value)
        } else {
            // The cached info comes first, with the legacy DAO copy as the fallback.
            var userInfo = accountInteractor.loadUserInfoFromCache()
                ?: accountInteractor.getLegacyUserInfoFromDao()
            // If both sources return null, no fields are copied, but handleLoginStatus is still
            // called with null.
            userInfo?.apply {
                avatar = info.avatar
                signature = info.signature
                nickname = info.nickname
                birth = info.birth
                gender = info.gender
            }
            accountInteractor.handleLoginStatus(
                metaUserInfo = userInfo,
                status = LoginStatusEvent.UPDATE
            )
            // Downstream sees the success only after the local state has been updated.
            collector.emit(value)
        }
    }
}
