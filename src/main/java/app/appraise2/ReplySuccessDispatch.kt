/*
 * Wraps a published reply in a success result and hands it to the given callback.
 */
package app.appraise2

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.appraise.AppraiseReply

/**
 * 回复成功调用callback
 */
class ReplySuccessDispatch(private val reply: AppraiseReply) : ((DataResult<AppraiseReply>) -> Unit) -> Unit {

    override fun invoke(dispatch: (DataResult<AppraiseReply>) -> Unit) {
        dispatch(DataResult.success(reply))
    }
}
