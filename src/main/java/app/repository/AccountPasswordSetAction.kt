/*
 * Wraps one set-password request as a suspend function returning its API result, so it can be
 * handed to the data-source runner; the request body is built each time it is invoked.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class AccountPasswordSetAction(
    private val repository: UserRepository,
    private val account: String,
    private val passwordEncrypt: String?,
    private val password: String,
) : suspend () -> ApiResult<*> {
    override suspend fun invoke(): ApiResult<*> {
        // Sends the plain password only when no encrypted form is available
        val body = mapOf(
            "account" to account,
            if (passwordEncrypt.isNullOrEmpty()) "password" to password
            else "passwordEncrypt" to passwordEncrypt
        )
        return repository.metaApi.setAccountPassword(body)
    }
}
