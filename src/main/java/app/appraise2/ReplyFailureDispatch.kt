/*
 * Turns a failed string result into a failed reply result with the same message and code, then
 * hands it to the given callback.
 */
package app.appraise2

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.appraise.AppraiseReply

/**
 * 回复失败调用callback
 */
class ReplyFailureDispatch(private val result: DataResult<String>) : ((DataResult<AppraiseReply>) -> Unit) -> Unit {

    override fun invoke(dispatch: (DataResult<AppraiseReply>) -> Unit) {
        dispatch(DataResult.error(result.message, code = result.code))
    }
}
