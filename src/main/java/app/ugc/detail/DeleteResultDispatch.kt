/*
 * Passes a delete-success message to the callback on success, or the result's own message, which
 * may be null, on failure.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult

class DeleteResultDispatch(val result: DataResult<Boolean>,val success: Boolean) : (((String?) -> Unit)) -> Unit {
    override fun invoke(callback: (String?) -> Unit) {
        callback.invoke(if (success) {
            "删除成功"
        } else {
            result.message
        })
    }

}
