/*
 * Sends a like or unlike for one appraise reply, identified by replyId and type, and emits the
 * DataSource2-wrapped response once to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.ui.attentioncircle.AttentionRequest
import kotlinx.coroutines.flow.FlowCollector

public class LikeAppraiseReplyFetch(
    val repository: GameAppraiseRepository,
    val replyId: String,
    val type: Int,
    val like: Boolean
) {

    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        flowCollector.emit(DataSource2.getDataResult {
            // The like flag goes over the wire as an integer: true becomes 1 and false becomes 0.
            this.repository.metaApi.likeAppraiseReply(AttentionRequest(this.replyId, this.type, if (this.like) 1 else 0))
        })
    }
}
