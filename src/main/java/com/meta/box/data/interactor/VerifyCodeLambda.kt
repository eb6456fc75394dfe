/*
 * Requests verification of a code with the current user's phone number and passes every result the
 * flow emits to the caller's collector.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeLambda(
    private val repository: AccountInteractor,
    private val verifyCode: String,
    private val collector: FlowCollector<DataResult<Pair<String, String>>>,
) {
    suspend operator fun invoke() {
        // When there is no user or no phone number, an empty string is sent as the username.
        val username = repository.userInfoData.value?.phoneNumber.orEmpty()
        repository.metaRepository.getVerifyCode(username, verifyCode)
            .collect(VerifyCodeCollector(collector))
    }

    /**
     * Relays each result unchanged to the outer collector.
     */
    private class VerifyCodeCollector(
        private val collector: FlowCollector<DataResult<Pair<String, String>>>,
    ) : FlowCollector<DataResult<Pair<String, String>>> {
        override suspend fun emit(value: DataResult<Pair<String, String>>) {
            collector.emit(value)
        }
    }
}
