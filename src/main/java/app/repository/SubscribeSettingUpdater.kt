/*
 * Builds the request map for updating one game's subscribe settings, sends it through
 * DataSource2.getDataResult and emits the resulting DataResult to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class SubscribeSettingUpdater(
    private val gameId: Long,
    private val autoDownload: Boolean?,
    private val allowSmsNotification: Boolean?,
    private val phoneNum: String?,
    private val repository: TalvoLorRepository,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        // gameId is always sent as a string. The other keys are added only when present, so null
        // flags and a null or empty phone number are omitted rather than sent.
        val paramsMap = mutableMapOf<String, Any?>().apply {
            put("gameId", gameId.toString())
            autoDownload?.let { put("autoDownload", it) }
            allowSmsNotification?.let { put("allowSmsNotification", it) }
            if (!phoneNum.isNullOrEmpty()) put("phoneNum", phoneNum)
        }
        val result = DataSource2.getDataResult { repository.metaApi.updateSubscribeSetting(paramsMap) }
        collector.emit(result)
    }
}
