/*
 * Applies a successful like or unlike result to the detail info and asks the view model to
 * refresh.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import kotlinx.coroutines.flow.FlowCollector

class LikeResultCollector(
    private val type: Int,
    private val info: UgcDetailInfo,
    private val likeIt: Boolean,
    private val viewModel: UgcDetailViewModel
) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) {
        // Other types, failures and false results leave info unchanged.
        if (type == 1 && value.isSuccess && value.data == true) {
            info.likeIt = likeIt
            // Liking adds one and unliking subtracts one, so 10 becomes 11 or 9.
            info.run { loveQuantity += if (likeIt) 1 else -1 }
            viewModel.refreshCallback.dispatch(UgcDetailViewModel.DetailRefreshPayload.DispatchAction)
        }
    }
}
