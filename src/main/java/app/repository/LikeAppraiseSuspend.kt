/*
 * Sets or clears a like on an appraisal by sending an AttentionRequest to updateAttention, then
 * emits the wrapped result once per invoke.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.ui.attentioncircle.AttentionRequest
import kotlinx.coroutines.flow.FlowCollector

internal class LikeAppraiseSuspend(
        private val repository: GameAppraiseRepository,
        private val appraiseId: String,
        private val like: Boolean,
    ) {
        suspend operator fun invoke(collector: FlowCollector<Any?>) {
            val subscribe = 3
            // like true sends 1 and false sends 0, so unliking is the same request with only this
            // value changed.
            val attentionValue = if (like) 1 else 0
            val result =
                DataSource2.getDataResultByStatus {
                    repository.metaApi.updateAttention(
                        AttentionRequest(appraiseId, subscribe, attentionValue)
                    )
                }
            collector.emit(result)
        }
    }
