/*
 * Runs the QQ unbind continuation inside a flow and passes whatever it emits to QqUnbindCollector.
 */
package app.account

import com.meta.box.data.interactor.QqUnbindContinuation
import kotlinx.coroutines.flow.flow

suspend fun qqUnbindSuspend(viewModel: AccountSettingViewModel) {
    flow {
        QqUnbindContinuation(viewModel.accountInteractor, this).invoke()
    }.collect(
        QqUnbindCollector(viewModel)
    )
}
