/*
 * Callback that passes a listener a new error result copying the message of a failed template
 * result.
 */
package app.ugc.detail

import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.DataResult

class TemplateErrorCallback(private val result: DataResult<EditorTemplate>) :
    (Function1<DataResult<*>, Unit>) -> Unit {
    override operator fun invoke(listener: (DataResult<*>) -> Unit) {
        listener.invoke(DataResult.error<Any>(result.message))
    }
}
