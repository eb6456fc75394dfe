/*
 * Routes each template result. A success with data goes to editorTemplateCallback inside
 * TemplateDispatchAction, and anything else goes to toastCallback on the main thread inside
 * MessageDispatchAction.
 */
package app.ugc.detail

import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.DataResult

/**
 * Collector that forwards template results to editorTemplateCallback.dispatch or toastCallback.runOnMainThread.
 */
class GameTemplateCollector(
    private val viewModel: UgcDetailViewModel,
) : kotlinx.coroutines.flow.FlowCollector<DataResult<EditorTemplate>> {
    override suspend fun emit(value: DataResult<EditorTemplate>) {
        // A success with null data is treated the same as a failure.
        if (value.isSuccess && value.data != null) {
            viewModel.editorTemplateCallback.dispatch(TemplateDispatchAction(value))
        } else {
            viewModel.toastCallback.runOnMainThread(MessageDispatchAction(value))
        }
    }
}
