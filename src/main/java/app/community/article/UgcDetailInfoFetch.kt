/*
 * Fetches UGC details for one id and passes the data of each emitted result to the given callback.
 */
package app.community.article

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import kotlinx.coroutines.flow.FlowCollector

class UgcDetailInfoFetch(
    private val viewModel: ArticleDetailViewModel,
    private val ugcId: Long,
    private val callback: Function1<UgcDetailInfo?, Unit>
) {
    class UgcDetailInfoCollector(
        private val callback: Function1<UgcDetailInfo?, Unit>
    ) : FlowCollector<DataResult<UgcDetailInfo>> {
        override suspend fun emit(value: DataResult<UgcDetailInfo>) {
            // Every emission is forwarded, success or not; the callback gets null whenever the
            // result carries no data.
            callback(value.data)
        }
    }

    suspend fun fetch() {
        val flow = viewModel.metaRepository.getUgcDetail(ugcId)
        flow.collect(
            UgcDetailInfoCollector(
                callback
            )
        )
    }
}
