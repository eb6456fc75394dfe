/*
 * Reducer that sets the demo state's message to a fixed downloading text and keeps every other
 * field.
 */
package app.developer

import com.meta.box.ui.developer.viewmodel.DemoState

/**
 * 下载中
 *
 */
object DemoDownloadingStateLambda: (DemoState) -> DemoState {
    override fun invoke(state: DemoState): DemoState {
        return state.copy(msg = "正在下载")
    }
}
