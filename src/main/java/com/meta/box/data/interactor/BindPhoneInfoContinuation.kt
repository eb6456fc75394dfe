/*
 * Turns the repository's phone-binding login events into a flow of DataResult values. A success
 * event first updates the login state with the source "phone" and then emits true. A failure event
 * emits an error that carries the event's message, and any other event emits nothing.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.LoginFailedEvent
import app.result.LoginResultType
import app.result.LoginSuccessEvent

fun AccountInteractor.bindPhoneInfo(phone: String, smsCode: String): Flow<DataResult<Boolean>> = flow {
    metaRepository.bindPhone(phone, smsCode).collect { loginResultType ->
        when {
            LoginResultType.SuccessLogin.matches(loginResultType) -> {
                val success = loginResultType as LoginSuccessEvent
                // handle login success
                handleLoginStatus(success.userInfo, loginFrom = "phone")
                // The emit comes after handleLoginStatus, so a collector that sees true can rely
                // on the login state already being updated.
                emit(DataResult.success(true))
            }

            LoginResultType.Failed.matches(loginResultType) -> {
                val failed = loginResultType as LoginFailedEvent
                // handle login failed
                emit(DataResult.error(failed.message))
            }
        }
    }
}
