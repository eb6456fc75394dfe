/*
 * Reports the progress of one apply request to the view model's callbacks: Start goes out before
 * the request, then Sucess or Failed after it. The uuid, package name and reason are passed to
 * FriendBiz.searchFriends. Only a successful result whose data is true counts as Sucess, and only
 * that path shows a toast after a 1200 ms delay.
 */
package app.friend3

import app.friend.FriendBiz
import app.util6.ToastUtil2
import com.meta.box.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ApplyAddFriendAction(
    private val viewModel: FriendApplyViewModel,
    private val uuid: String,
    private val gamePackageName: String,
    private val reason: String,
) {

    suspend fun applyAddFriend() {
        viewModel.callbacks.runOnMainThread(StateDispatcher(FriendApplyViewModel.ApplyState.Start))
        val result = FriendBiz.searchFriends(
           uuid,
            gamePackageName,
            reason
        )
        val type = if(result.isSuccess && result.data == true){
            FriendApplyViewModel.ApplyState.Sucess
        }else{
            // Failed is used as a value, not constructed, so each failure overwrites its message;
            // it is null when the result has no exception.
            FriendApplyViewModel.ApplyState.Failed.apply {
                message = result.exception?.message
            }
        }
        if(type == FriendApplyViewModel.ApplyState.Sucess){
            GlobalScope.launch(Dispatchers.IO){
                delay(1200)
                ToastUtil2.showToast(R.string.friend_apply_success)
            }
        }
        viewModel.callbacks.runOnMainThread(StateDispatcher(type))
    }
}
