/*
 * Requests a login verification code after dispatching a start state. A response with data true
 * becomes a PhoneNumberResult for the number. False or null data becomes a failure carrying the
 * server message, or an empty string.
 */
package app.login2

import app.result.LoginFailedEvent
import app.result.PhoneNumberResult
import app.result.StartState

suspend fun getLoginPhoneCodeCoroutine(viewModel: LoginViewModel, phoneNumber: String) {
    viewModel.dispatchLoginResult(StartState())
    viewModel.metaRepository.getLoginPhoneCode(phoneNumber).collect { data ->
        val event = if (data.data == true) {
            //发送验证码成功
            PhoneNumberResult(phoneNumber)
        } else {
            //截取后台返回的数据作为错误提示
            LoginFailedEvent(data.message ?: "")
        }
        viewModel.dispatchLoginResult(event)
    }
}
