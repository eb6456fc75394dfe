/*
 * Builds a captcha verification body and sends it through the API inside a cold flow that emits
 * one wrapped result.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.captcha.CaptchaVerifyBody
import com.meta.box.data.model.captcha.VerifyRevolve
import kotlinx.coroutines.flow.flow

class VerifyCaptchaFlow(
    private val repository: MetaApiHolderCopy,
    private val captchaId: String?,
    private val verifyCode: String,
    private val revolveParam: String?,
) {
    operator fun invoke() = flow {
        emit(DataSource2.getDataResult {
            // The revolve part is only sent when a value is present
            val body = CaptchaVerifyBody(captchaId, verifyCode,
                if (revolveParam.isNullOrEmpty()) null else VerifyRevolve(revolveParam))
            // captchaId may be null and reaches the API unchanged.
            repository.metaApi.g0(body)
        })
    }
}
