/*
 * Passes the caller's params map unchanged to getMoreArticleReplay and emits the
 * DataSource2-wrapped result once into the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

public class MoreArticleReplayFetch(
    val repository: CommunityRepository,
    val params: Map<String, String>
) {

    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        flowCollector.emit(DataSource2.getDataResult { this.repository.metaApi.getMoreArticleReplay(this.params) })
    }
}
