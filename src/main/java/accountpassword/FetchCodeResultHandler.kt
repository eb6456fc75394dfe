/*
 * Observer callback for the fetch-code result, which arrives untyped and is cast to Boolean.
 */
package accountpassword

import com.meta.box.R
import com.meta.box.ui.pswd.AccountPasswordChangeVerifyFragment
import com.meta.box.util.extension.showToastRes
import timber.log.Timber

/**
 * 获取验证码失败时提示并结束倒计时。
 */
internal class FetchCodeResultHandler(private val fragment: AccountPasswordChangeVerifyFragment) :
    (Any?) -> Unit {
    override fun invoke(raw: Any?) {
        // The cast throws if the value is null or not a Boolean.
        val success = raw as Boolean
        Timber.d("fetchCodeResultLiveData:$success")
        if (!success) {
            fragment.showToastRes(R.string.account_fetch_code_failed)
            fragment.countDownTimer?.cancel()
            // With a standard CountDownTimer, cancel does not run onFinish, so onFinish is invoked
            // directly afterwards.
            fragment.countDownTimer?.onFinish()
        }
    }
}
