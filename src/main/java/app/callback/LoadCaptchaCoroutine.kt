/*
 * Fetches a captcha and publishes it with its message or fallback text.
 */
package app.callback

suspend fun loadCaptchaCoroutine(viewModel: WelfareCaptchaViewModel) {
    viewModel.metaRepository.getCaptcha("biz_client_welfare").collect {
        viewModel.captchaLiveData.value = it.data to (it.message ?: "获取数据失败,请重试")
    }
}
