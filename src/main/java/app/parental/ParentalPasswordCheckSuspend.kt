/*
 * Checks a parental-mode password with the server and publishes each result to passwordCheckData
 * as a pair of pass flag and message.
 */
package app.parental

import com.meta.box.data.model.parental.ParentModelParams
import logging.Logger2

/**
 * 校验家长模式密码
 */
suspend fun ParentalModelPasswordViewModel.parentalPasswordCheckSuspend(password: String) {
    val params = ParentModelParams(password)
    metaApiService.checkParentalModelPassword(params).collect { result ->
        var passWord: String?
        var passFlag: Boolean
        // Only a success whose data is exactly true passes. The pair is then (true, empty string),
        // and otherwise (false, server message).
        if (result.isSuccess && result.data == true) {
            passFlag = true
            passWord = ""
            passwordCheckData.value = Pair(passFlag, passWord)
            Logger2.logTree.info("MANAGE_TEST 校验成功 ${result.data}")
        } else {
            passFlag = false
            passWord = result.message
            passwordCheckData.setValue(Pair(passFlag, passWord))
            Logger2.logTree.info("MANAGE_TEST 校验失败 ${result.data}")
        }
    }
}
