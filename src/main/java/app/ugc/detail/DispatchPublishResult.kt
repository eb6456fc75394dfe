/*
 * Passes the text for a publish attempt to the callback: a fixed success text, or else the
 * result's message.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.appraise.GameAppraiseData

class DispatchPublishResult(
    private val result: DataResult<GameAppraiseData>,
    private val success: Boolean
) : ((String?) -> Unit) -> Unit {
    override operator fun invoke(dispatch: (String?) -> Unit) {
        dispatch(if (success)"发布成功~" else result.message )
    }
}
