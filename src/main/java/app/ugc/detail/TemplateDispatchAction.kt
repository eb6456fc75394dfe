/*
 * Holds a template result and, when given a dispatcher, passes it the result's data, which may be
 * null.
 */
package app.ugc.detail

import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.DataResult

class TemplateDispatchAction(
    private val result: DataResult<EditorTemplate>,
) : Function1<Function1<EditorTemplate?, Unit>, Unit> {
    override fun invoke(dispatch: Function1<EditorTemplate?, Unit>) {
        dispatch(result.data)
    }
}
