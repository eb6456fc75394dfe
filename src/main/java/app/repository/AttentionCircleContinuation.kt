package app.repository

import com.meta.box.data.base.DataSource
import com.meta.box.ui.attentioncircle.AttentionRequest
import kotlinx.coroutines.flow.flow

/**
 * attentionState is forwarded unchanged, with no range check here. Each collection emits exactly
 * one result.
 */
fun AttentionCircleHolder.attentionCircle(circleId: String, attentionState: Int) = flow {
    emit(DataSource.getDataResult {
        metaApi.attentionCircle(
            AttentionRequest(
                circleId = circleId,
                attentionState = attentionState
            )
        )
    })
}
