package app.developer

import com.meta.box.ui.developer.viewmodel.DemoState
import m0.b

/**
 * Stores the action as downloadNotifyState; every other DemoState field is kept.
 */
object DemoExecuteReducer : Function2<DemoState, b, DemoState> {
    override fun invoke(old: DemoState, action: b): DemoState {
        return old.copy(downloadNotifyState = action)
    }
}
