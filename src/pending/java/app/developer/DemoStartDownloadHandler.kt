package app.developer

import android.content.Context
import com.meta.box.ui.developer.viewmodel.DemoState
import com.meta.box.ui.developer.viewmodel.DemoViewModel
import m0.q_2

class DemoStartDownloadHandler(
    private val viewModel: DemoViewModel,
    private val context: Context
) : (DemoState) -> Unit {

    override fun invoke(state: DemoState) {
        val result = state.downloadNotifyState
        // Nothing starts while downloadNotifyState is a q_2; otherwise the downloading lambda is
        // applied before the test runs.
        if (result !is q_2) {
            viewModel.f(DemoDownloadingStateLambda)
            viewModel.execute(
                DemoDownloadTest(context, viewModel),
                reducer = DemoExecuteReducer
            )
        }
    }
}
