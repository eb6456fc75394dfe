package app.captcha

import androidx.lifecycle.MutableLiveData
import app.data.api.MetaApiService
import com.meta.box.data.model.captcha.CaptchaInfo
import org.koin.mp.KoinPlatform

class WordCaptchaPresenter {
    // lazily resolves the API service from Koin
    val captchaService= lazy { KoinPlatform.getKoin().get<MetaApiService>() }
    var listener: CaptchaCallback? = null
    var pageData: String? = null
    val captchaResult =
        MutableLiveData<Pair<CaptchaInfo?, String?>>() // first = captcha info, second = error message
    /**
     * This is false until a captcha has loaded, since the value is null until then.
     */
    fun isRevolveCaptcha(): Boolean {
        return captchaResult.value?.first?.type == "revolve"
    }
}
