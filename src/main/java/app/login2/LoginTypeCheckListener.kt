package app.login2

import android.widget.CompoundButton
import com.meta.box.data.model.LoginType
import com.meta.box.ui.login.LoginFragment

class LoginTypeCheckListener(private val fragment: LoginFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A change the code made itself (skipCheckCallback, cleared by the wrapping listener)
        // does not overwrite the stored checked states.
        if (fragment.skipCheckCallback) {
            return
        }

        // One-key and other login types keep separate checked states.
        if (fragment.viewModel.loginType == LoginType.OneKey) {
            fragment.oneKeyChecked = isChecked
        } else {
            fragment.normalChecked = isChecked
        }
    }
}
