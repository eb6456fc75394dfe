/*
 * Holds a template result and, when given a dispatcher, passes it only the result's message.
 */
package app.ugc.detail

import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.DataResult

class MessageDispatchAction(
    private val result: DataResult<EditorTemplate>,
) : Function1<Function1<String?, Unit>, Unit> {
    override fun invoke(dispatch: Function1<String?, Unit>) {
        dispatch(result.message)
    }
}
