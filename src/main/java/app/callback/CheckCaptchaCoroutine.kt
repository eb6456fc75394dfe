/*
 * Submits the user's answer for the loaded captcha and publishes a success flag, paired with the
 * returned data or the error message, to resultLiveData; it must run after a captcha has loaded.
 */
package app.callback

import app.image.AesEncryptUtil

suspend fun checkCaptchaCoroutine(
    viewModel: WelfareCaptchaViewModel,
    result: String
) {
    val (captchaInfo, _) = viewModel.captchaLiveData.value ?: return
    // With no loaded captcha or a null token, nothing is sent.
    val ticket = captchaInfo?.token ?: return
    val random = viewModel.captchaLiveData.value?.first?.random

    val isRevolveType = viewModel.isRevolveType()
    val isRandomNullOrEmpty = random.isNullOrEmpty()
    // Word captchas send the answer encrypted with the captcha's random; rotate captchas send it plain
    val encryptedResult = if (isRandomNullOrEmpty || isRevolveType) null else AesEncryptUtil.encrypt(result, random!!)
    val plainResult = if (isRevolveType) result else null
    viewModel.metaRepository.checkCaptcha(encryptedResult, ticket, plainResult).collect {
        val resultLiveData = viewModel.resultLiveData
        // A success with empty data still counts as a failure.
        val verifyResult = if (it.isSuccess && !it.data.isNullOrEmpty()) {
            true to it.data
        } else {
            false to it.message
        }
        resultLiveData.value = verifyResult
    }
}
