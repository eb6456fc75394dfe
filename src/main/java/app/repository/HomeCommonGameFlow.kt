package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow block that requests a page of common home games and emits the wrapped result.
 */
class HomeCommonGameFlow(
    val repository: HomeRepository,
    val tag: String,
    val page: Int,
    val pageSize: Int
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            // page and pageSize share type Int and are positional, so swapping them compiles
            // silently.
            repository.metaApi.getHomeCommonGame(tag, page, pageSize)
        }
        collector.emit(result)
    }
}
