package app.developer

import android.content.Context
import com.meta.box.ui.developer.viewmodel.DemoState
import com.meta.box.ui.developer.viewmodel.DemoViewModel
import com.airbnb.mvrx.Loading

class DemoStartDownloadHandler(
    private val viewModel: DemoViewModel,
    private val context: Context
) : (DemoState) -> Unit {

    override fun invoke(state: DemoState) {
        val result = state.downloadNotifyState
        // Nothing starts while downloadNotifyState is Loading; otherwise the downloading lambda is
        // applied before the test runs.
        if (result !is Loading<*>) {
            viewModel.updateState(DemoDownloadingStateLambda)
            viewModel.executeJob(
                DemoDownloadTest(context, viewModel),
                reducer = DemoExecuteReducer
            )
        }
    }
}
