/*
 * Wraps a template result as a function that passes the result's data, which may be null, to the
 * given callback.
 */
package editor.create

import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.DataResult

class DispatchResultLambda(
    private val result: DataResult<EditorTemplate>
) : Function1<Function1<EditorTemplate?, Unit>, Unit> {

    override fun invoke(onSuccess: Function1<EditorTemplate?, Unit>) {
        onSuccess(result.data)
    }
}
