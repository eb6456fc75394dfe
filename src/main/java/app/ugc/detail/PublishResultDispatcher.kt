/*
 * Sends a fixed success text on success, and otherwise the result's own message, which may be
 * null, to the given dispatch function.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult

class PublishResultDispatcher(
    private val result: DataResult<String>,
    private val success: Boolean
) : ((String?) -> Unit) -> Unit {
    override fun invoke(dispatch: (String?) -> Unit) {
        val message = if (success) "发布成功~" else result.message
        dispatch(message)
    }
}
