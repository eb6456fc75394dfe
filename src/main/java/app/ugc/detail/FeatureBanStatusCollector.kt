/*
 * Wraps each ban-status result, success or failure, in a BanStatusDispatcher and passes it to the
 * view model's shareCallback without inspecting it.
 */
package app.ugc.detail

/**
 * Collector that forwards feature ban status to shareCallback.dispatch.
 */
class FeatureBanStatusCollector(
    private val viewModel: UgcDetailViewModel,
) : kotlinx.coroutines.flow.FlowCollector<com.meta.box.data.base.DataResult<com.meta.box.data.model.editor.UgcFeatureBanStatus>> {
    override suspend fun emit(value: com.meta.box.data.base.DataResult<com.meta.box.data.model.editor.UgcFeatureBanStatus>) {
        viewModel.shareCallback.dispatch(BanStatusDispatcher(value))
    }
}
