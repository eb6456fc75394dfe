/*
 * Sends the bind request and emits its wrapped DataResult to the caller's collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 执行绑定手机号
 */
suspend fun PayRepository.BindPhoneSuspend(collector: FlowCollector<DataResult<*>>, mobile: String) {
    val result = DataSource2.getDataResult {
        // The number goes in under the single "mobile" key.
        metaApi.bindPhone(mapOf("mobile" to mobile))
    }
    collector.emit(result)
}
