/*
 * Collects the QQ unbind result, posts it as an unbind LoginState and reports the outcome with the
 * view model's login source.
 */
package app.account

import app.result.LoginState
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.LoginType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handle QQ unbind result
 */
class QqUnbindCollector(private val viewModel: AccountSettingViewModel) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Emitted values must be DataResult instances; others make the cast throw.
        val result = value as DataResult<*>
        val toastMessage = result.message
        // A result with a null message is dropped entirely: nothing is posted and nothing is
        // reported.
        if (toastMessage != null) {
            viewModel.getResultData().postValue(
                LoginState(
                    LoginState.Action.OPT_UNBIND,
                    viewModel.resultToState(result),
                    LoginType.QQ,
                    toastMessage
                )
            )
            LoginEvents.reportLoginOutcome(
                viewModel.loginSource,
                LoginType.QQ,
                if (result.isSuccess) "success" else "failed",
                toastMessage
            )
        }
    }
}
