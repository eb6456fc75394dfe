/*
 * Changes the account phone through the repository flow. Each result is passed on to the caller,
 * and a confirmed change first updates the cached user info.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * changePhone implementation; result collected from repository flow.
 */
internal suspend fun AccountInteractor.newChangePhoneCoroutine(
    flowCollector: FlowCollector<DataResult<Boolean>>,
    phone: String,
    code: String
) {
    val result = metaRepository.changePhone(phone, code)
    result.collect {
        // Only a success whose data is exactly true touches the cache; false or null data is still
        // emitted below.
        if (it.isSuccess && it.data == true) {
            val currentUserInfo = loadUserInfoFromCache()
            currentUserInfo?.bindPhone = true
            currentUserInfo?.phoneNumber = phone
            currentUserInfo?.let {
                handleLoginStatus(it, LoginStatusEvent.UPDATE, "phone")
            }
        }
        flowCollector.emit(it)
    }
}
