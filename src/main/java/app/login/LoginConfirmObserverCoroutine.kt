/*
 * Collects the view model's login state and mirrors each value onto the fragment's binding: the
 * icon, the tip texts and the enabled flag of loginTitleConfirm. A null state shows the
 * placeholder icon, clears tvTips and disables that view. A request loads its icon and fills both
 * tip texts before enabling it.
 */
package app.login

import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.SsoLoginRequest
import com.meta.box.ui.auth.LoginConfirmFragment
import kotlinx.coroutines.flow.FlowCollector

class LoginConfirmObserverCoroutine(private val fragment: LoginConfirmFragment) {
    suspend fun invokeSuspend() {
        fragment.run{
            // A StateFlow never completes, so this collect suspends until the calling coroutine is
            // cancelled.
            viewModel.loginState.collect(StateObserver(fragment))
        }
    }

    private class StateObserver(private val fragment: LoginConfirmFragment) : FlowCollector<SsoLoginRequest?> {
        override suspend fun emit(value: SsoLoginRequest?) {
            if (value == null) {
                fragment.binding.ivIcon.setImageResource(R.drawable.placeholder_corner_16)
                fragment.binding.tvTips.setText(null)
                fragment.binding.loginTitleConfirm.setEnabled(false)
            } else {
                // The placeholder stays visible until the icon finishes loading, and it is the
                // same drawable the null state uses.
                Glide.with(fragment)
                    .load(value.icon)
                    .placeholder(R.drawable.placeholder_corner_16)
                    .into(fragment.binding.ivIcon)

                fragment.binding.tvTips.text = value.tips
                fragment.binding.tvApplyTips.setText("${value.tips} 申请")
                fragment.binding.loginTitleConfirm.setEnabled(true)
            }
        }

    }
}
