/*
 * Cold flow that passes the given map to sendAuthResult and emits the wrapped result once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun UserRepository.sendThirdPlatformAuthResult(map: Map<String, String>) = flow {
    emit(DataSource2.getDataResult {
        return@getDataResult metaApi.sendAuthResult(map)
    })
}
