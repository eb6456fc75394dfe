/*
 * Gives the dispatcher the fixed success text on success, otherwise the result's message, which
 * may be null.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult

internal class ToastDispatchLambda(
    private val success: Boolean,
    private val result: DataResult<Boolean>
) : ((String?) -> Unit) -> Unit {
    override fun invoke(dispatch: (String?) -> Unit) {
        dispatch(if (success) "删除成功" else result.message)
    }
}
