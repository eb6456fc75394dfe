/*
 * Builds a cold flow that sends the phone number, account and sign code to the verify-code request
 * and emits one result.
 */
package app.repository

import com.meta.box.data.base.DataSource
import kotlinx.coroutines.flow.flow

fun newVerifyCodeFlow(
    repository: UserRepository,
    phoneNumber: String,
    account: String,
    signCode: String
) = flow {
    val params = mapOf(
        "phoneNumber" to phoneNumber,
        "account" to account,
        "signCode" to signCode
    )
    emit(
        DataSource.getDataResult {
            repository.metaApi.getNewVerifyCode(params)
        }
    )
}
