/*
 * Verifies a phone code and reduces the JSON reply to a signCode and account pair, passing
 * failures on with their message and code.
 */
package app.repository

import com.google.gson.JsonElement
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<DataResult<Pair<String?, String?>>>.VerifyCodeCall(
    repository: UserRepository,
    phone: String,
    phoneCode: String
) {
    val map = mapOf("phone" to phone, "phoneCode" to phoneCode)
    VerifyCode@ run {
        val r = DataSource2.instance.getDataResult { repository.metaApi.verifyCode(map) }
        if (r.isSuccess) {
            // On success, either string is null when the data or its key is missing.
            val json = r.data as JsonElement?
            emit(DataResult.success(Pair(
                json?.asJsonObject?.get("signCode")?.asString,
                json?.asJsonObject?.get("account")?.asString
            )))
        } else {
            // The error result carries no data; only the message and the code are copied.
            emit(DataResult.error(r.message, null, r.code))
        }
    }
}
