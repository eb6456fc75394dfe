/*
 * Requests a phone-binding code by sending the stored phone number, under the "phoneNumber" key,
 * through the user repository's API.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class GetBindPhoneCodeDataSuspend(private val userRepository: UserRepository, private val phoneNumber: String) {

    suspend operator fun invoke(): ApiResult<Boolean> {
        val params = mapOf<String, String>("phoneNumber" to phoneNumber)
        return userRepository.metaApi.getBindPhoneCode(params)
    }
}
