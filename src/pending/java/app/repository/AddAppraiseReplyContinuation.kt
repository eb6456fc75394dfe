/*
 * Cold flow that posts an appraise reply request through the holder's metaApi and emits the
 * wrapped result.
 */
package app.repository

import com.meta.box.data.base.DataSource
import com.meta.box.data.model.appraise.AddAppraiseReplyRequest
import kotlinx.coroutines.flow.flow

fun AddAppraiseReplyHolder.addAppraiseReplay(request: AddAppraiseReplyRequest) = flow {
    emit(DataSource.getDataResult { metaApi.addAppraiseReply(request) })
}
