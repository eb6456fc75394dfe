package app.friend3

import app.friend3.FriendApplyViewModel.ApplyState
import com.meta.box.ui.im.friendapply.FriendApplyFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.util6.ToastUtil2
import androidx.navigation.fragment.findNavController

/**
 * Renders each ApplyState on the friend-apply screen. Start shows the loading view lv. Failed
 * hides it and toasts the state's message. Sucess hides it and navigates up.
 */
class ApplyStateObserver(
    private val fragment: FriendApplyFragment,
) : Function1<ApplyState, Unit> {
    override fun invoke(state: ApplyState) {
        when (state) {
            ApplyState.Start -> {
                fragment.binding.lv.run {
                    setVisibilityAnimatedPartial()
                    showLoading(false)
                }
            }

            ApplyState.Failed -> {
                fragment.binding.lv.setVisibilityAnimatedPartial(false)
                // The message can be null when the failed result carried no exception.
                ToastUtil2.showToast(state.message)
            }

            ApplyState.Sucess -> {
                fragment.binding.lv.setVisibilityAnimatedPartial(false)
                fragment.findNavController().navigateUp()
            }

        }
    }
}
