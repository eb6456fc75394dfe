/*
 * Reducer that stores each Async result of the demo download job in downloadNotifyState and keeps
 * every other state field.
 */
package app.developer

import com.meta.box.ui.developer.viewmodel.DemoState
import com.airbnb.mvrx.Async

object DemoExecuteReducer : Function2<DemoState, Async<DownloadNotifyState>, DemoState> {
    override fun invoke(old: DemoState, action: Async<DownloadNotifyState>): DemoState {
        return old.copy(downloadNotifyState = action)
    }
}
