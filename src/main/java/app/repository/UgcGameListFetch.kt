/*
 * Loads a page of UGC games and emits the wrapped result to a flow collector. useRecommend chooses
 * between the recommendation endpoint and the plain paged list. Both inner calls return
 * ApiResult<UgcGameInfo>, so either branch yields the same DataResult type for the collector.
 */
package app.repository

import android.text.TextUtils
import com.meta.box.data.base.ApiResult
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.editor.UgcGameInfo
import com.meta.box.data.model.editor.UgcListRecRequest
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector

class UgcGameListFetch(
    private val useRecommend: Boolean,
    private val repository: EditorServices,
    private val page: Int,
    private val pageSize: Int,
    private val keyword: String,
    private val type: String,
) {
    suspend fun invoke(collector: FlowCollector<DataResult<UgcGameInfo>>) {
        val result: DataResult<UgcGameInfo> = DataSource2.instance.getDataResult {
            // When useRecommend is false, pageSize, keyword and type are ignored and only page is
            // sent.
            if (useRecommend) {
                UgcListRequestCall(
                    repository = repository,
                    page = page,
                    pageSize = pageSize,
                    keyword = keyword,
                    type = type,
                ).invoke()
            } else {
                UgcPageRequestCall(
                    repository = repository,
                    page = page,
                ).invoke()
            }
        }
        collector.emit(result)
    }

    private class UgcListRequestCall(
        private val repository: EditorServices,
        private val page: Int,
        private val pageSize: Int,
        private val keyword: String,
        private val type: String,
    ) {
        /**
         * userId is read from the account store on each call, so it reflects whichever account is
         * current at that moment.
         */
        suspend fun invoke(): ApiResult<UgcGameInfo> {
            val request = UgcListRecRequest(
                page = page,
                pageSize = pageSize.toString(),
                userId = repository.metaKV.accountStore.uuid,
                keyword = keyword,
                type = type,
            )
            // The second map carries extra parameters: rsConfigArr is added only when the toggle's
            // config is not empty, and libra is always added.
            return repository.metaApi.getRecommendUgcGameList(request, HashMap<String, String>().apply {
                val rcConfig = PandoraToggle.rsConfig
                if (!TextUtils.isEmpty(rcConfig)) {
                    put("rsConfigArr", rcConfig)
                }
                put("libra", PandoraToggle.controlRecommendLibra)
            }).apply {
                // Every game in the page carries the request id of the response
                data?.games?.forEach { it.reqId = data.reqId }
            }
        }
    }

    private class UgcPageRequestCall(
        private val repository: EditorServices,
        private val page: Int,
    ) {
        suspend fun invoke(): ApiResult<UgcGameInfo> {
            // Sends only the page number, placed in a map under the key "page".
            return repository.metaApi.getUgcGameListByPage(hashMapOf("page" to page))
        }
    }
}
