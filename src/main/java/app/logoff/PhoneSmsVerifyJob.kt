/*
 * Checks the SMS code for the account phone and posts the outcome to verified through
 * PhoneSmsVerifyCollector.
 */
package app.logoff

/**
 * 校验当前账号手机号的短信验证码，没有手机号时直接判定失败。
 */
suspend fun LogoffViewModel.verifyPhoneSmsCode(smsCode: String) {
    // A null phone becomes empty, so one isEmpty check covers both cases before the repository is
    // called.
    val phone = currentPhoneNumber().orEmpty()
    if (phone.isEmpty()) {
        mutableVerified.value = false
        return
    }
    metaRepository.verifyPhoneSmsCode(
        phone,
        smsCode
    ).collect(PhoneSmsVerifyCollector(this))
}
