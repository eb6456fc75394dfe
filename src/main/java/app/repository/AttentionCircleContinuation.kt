/*
 * Returns a cold flow that sends one attention-state change for a circle and emits the wrapped
 * result.
 */
package app.repository

import com.meta.box.data.base.DataSource
import com.meta.box.data.model.community.request.AttentionCircleRequest
import kotlinx.coroutines.flow.flow

/**
 * The request is sent only when the flow is collected, and again on each new collection.
 */
fun CommunityRepository.attentionCircle(circleId: String, attentionState: Int) = flow {
    emit(DataSource.getDataResult {
        metaApi.attentionCircle(
            AttentionCircleRequest(
                circleId = circleId,
                attentionState = attentionState
            )
        )
    })
}
