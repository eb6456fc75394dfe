/*
 * Holds the captcha and verification state for the dialog. loadCaptcha fills captchaLiveData, and
 * checkCaptcha reads it and fills resultLiveData, both in viewModelScope so requests stop when the
 * model is cleared.
 */
package app.callback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.model.captcha.CaptchaInfo
import kotlinx.coroutines.launch

class WelfareCaptchaViewModel(val metaRepository: MetaApiService) : ViewModel() {

    /**
     * First is null when loading failed; second is the message shown then.
     */
    val captchaLiveData = MutableLiveData<Pair<CaptchaInfo?, String?>>()

    val captchaLiveDataPublic: MutableLiveData<Pair<CaptchaInfo?, String?>>
        get() = captchaLiveData

    val resultLiveData = MutableLiveData<Pair<Boolean, String?>>()

    val resultLiveDataPublic: MutableLiveData<Pair<Boolean, String?>>
        get() = resultLiveData

    /**
     * False while no captcha has loaded.
     */
    fun isRevolveType(): Boolean = captchaLiveData.value?.first?.type == "revolve"

    fun loadCaptcha() {
        viewModelScope.launch { loadCaptchaCoroutine(this@WelfareCaptchaViewModel) }
    }

    fun checkCaptcha(result: String) {
        viewModelScope.launch { checkCaptchaCoroutine(this@WelfareCaptchaViewModel, result) }
    }
}
