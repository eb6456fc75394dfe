/*
 * Logs the account out as a cold flow: when clearToken is set it first blanks the stored login
 * token and invalidates the local token for the current user uuid, then collects the repository's
 * logout flow through LogoutEventCollector, which relays every emitted state into this flow.
 * Nothing runs until the returned flow is collected.
 */
package com.meta.box.data.interactor

import app.result.LoginResultType
import app.result.LogoutSuccessEvent
import app.result.StatefulBase
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import assistkv.AssistStore

internal class AccountLogoutCollector(
    private val interactor: AccountInteractor,
    private val clearToken: Boolean,
) {
    fun logout() = flow {
        if (clearToken) {
            interactor.metaKV.accountStore.loginToken = ""
            interactor.metaKV.localAccountKV.invalidateToken(interactor.getUserUuid())
        }

        // Passing this flow's own collector lets the inner collector act on a successful logout
        // and still re-emit each value downstream.
        interactor.metaRepository.logout().collect(LogoutEventCollector(interactor, this))
    }

    class LogoutEventCollector(
        private val interactor: AccountInteractor,
        private val collector: FlowCollector<StatefulBase>,
    ) : FlowCollector<StatefulBase> {
        override suspend fun emit(value: StatefulBase) {
            // On a successful logout it removes the three cached keys, reports LOGOUT_SUCCESS with
            // the returned user info and records that a login has happened.
            if (LoginResultType.SuccessLogout.matches(value)) {
                val mmkv = AssistStore.getInstance().mmkv
                mmkv.remove("key_uuid")
                mmkv.remove("key_is_guest")
                mmkv.remove("key_token")

				val userInfo = (value as LogoutSuccessEvent).userInfo
				interactor.handleLoginStatus(userInfo, LoginStatusEvent.LOGOUT_SUCCESS)
                interactor.metaKV.accountStore.hasLoginRecord = true
            }
            // Forwarded for every value, not only successful ones, so callers also see loading and
            // failure states.
            collector.emit(value)
        }
    }
}
