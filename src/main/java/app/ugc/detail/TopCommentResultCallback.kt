/*
 * Passes a fixed success text when success is true, else the result's message, to the given
 * callback.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult

class TopCommentResultCallback(
    private val result: DataResult<Boolean>,
    private val success: Boolean
) : (Function1<String?, Unit>) -> Unit {
    override fun invoke(onCommentDelete: (String?) -> Unit) {
        val msg = if (success) "置顶操作成功" else result.message
        onCommentDelete(msg)
    }

}
