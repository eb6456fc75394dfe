/*
 * Searches circles for sharing a game detail, by keyword and page, and emits one response for each
 * call into a flow collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 游戏详情分享圈子搜索
 */
internal class ShareCircleSearchCoroutine(
    private val repository: MetaRepositoryImpl,
    private val keyword: String,
    private val pageIndex: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) =
        collector.emit(DataSource2.instance.getDataResult {
            // The paging values are forwarded unchecked, so their base and limits are left to the
            // caller and the API.
            repository.metaApi.getGameDetailShareCircleSearch(keyword, pageIndex, pageSize)
        })

}
