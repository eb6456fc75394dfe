/*
 * Emits one result of the logoff SMS-code check for the given phone and code when the flow is
 * collected.
 */
package app.repository

import com.meta.box.data.base.DataSource
import kotlinx.coroutines.flow.flow

fun verifyLogoffSmsCodeFlow(
    repository: UserRepository,
    phone: String,
    code: String
) = flow {
    val params = mapOf(
        "phone" to phone,
        "code" to code
    )
    emit(
        DataSource.getDataResult {
            repository.metaApi.verifyLogoffSmsCode(params)
        }
    )
}
