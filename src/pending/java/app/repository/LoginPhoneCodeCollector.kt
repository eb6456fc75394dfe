/*
 * Emits exactly one value, the result of requesting a login phone code.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.user.CheckLoginCodeResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CheckLoginCodeResult?>.collectLoginPhoneCode(
    repository: UserRepository,
    phoneNo: String,
) {
    // The request body holds one entry: phoneNo under the key "phoneNumber".
    emit(
        DataSource2.instance
            .getDataResult<CheckLoginCodeResult>({ repository.metaApi.getLoginPhoneCode(mapOf("phoneNumber" to phoneNo)) })
    )
}
