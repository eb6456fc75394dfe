/*
 * Collects the Wechat bind result: posts a bind LoginState to the view model's result data,
 * carrying a fixed success message or the result's own message, then logs a third-party bind
 * success or failure event tagged WX.
 */
package app.account

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.result.LoginState
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.LoginType
import kotlinx.coroutines.flow.FlowCollector

class WxBindCollector(private val viewModel: AccountSettingViewModel) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Each emitted value must be a DataResult; anything else makes the cast throw.
        val result = value as DataResult<*>
        viewModel.getResultData().postValue(
            LoginState(
                LoginState.Action.OPT_BIND,
                viewModel.resultToState(result),
                LoginType.Wechat,
                if (result.isSuccess) "绑定成功"
                else result.message
            )
        )
        if (result.isSuccess) {
            EventTracker.trackWithPairs(
                EventCatalog.EVENT_THIRD_PARTY_BIND_SUCCESS,
                "bindType" to "WX",
            )
        } else {
            EventTracker.trackWithPairs(
                EventCatalog.EVENT_THIRD_PARTY_BIND_FAILED,
                "bindType" to "WX",
            )

        }
    }

}
