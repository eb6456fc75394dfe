/*
 * Sets an account's password through the repository and passes every emitted result on to the
 * caller's collector. When a result is a login success, the interactor first records the new login
 * with source "account".
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.FlowCollector
import app.result.LoginResultType
import app.result.LoginSuccessEvent
import app.result.StatefulBase

class AccountPasswordSetAction(
    private val interactor: AccountInteractor,
    private val account: String,
    private val password: String,
) {

    suspend fun accountPasswordSet(collector: FlowCollector<StatefulBase>) {
        interactor.metaRepository.setAccountPassword(account, password)
            .collect(AccountPasswordSetCollector(interactor, collector))
    }

    private class AccountPasswordSetCollector(
        private val interactor: AccountInteractor,
        private val collector: FlowCollector<StatefulBase>,
    ) : FlowCollector<StatefulBase> {

        override suspend fun emit(value: StatefulBase) {
            // The cast on the next line expects any value matching SuccessLogin to be a
            // LoginSuccessEvent.
            if (LoginResultType.SuccessLogin.matches(value)) {
                value as LoginSuccessEvent
                interactor.handleLoginStatus(value.userInfo, loginFrom = "account")
            }
            // Every value is forwarded, and only after the login handling, so downstream
            // collectors see the login status already updated.
            collector.emit(value)
        }
    }

}
