/*
 * Forwards each mute-status result to the view model's muteStatusCallback, using a UserMuteStatus
 * built from the user id when the result has no data.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.appraise.UserMuteStatus
import kotlinx.coroutines.flow.FlowCollector

internal class MuteStatusCollector(val viewModel:UgcDetailViewModel,val userId: String) : FlowCollector<DataResult<UserMuteStatus>> {
    override suspend fun emit(value: DataResult<UserMuteStatus>) {
        viewModel.muteStatusCallback.dispatch(UserMuteStatusDispatch(value.data ?: UserMuteStatus(userId)))
    }
}
