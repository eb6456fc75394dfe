package app.login2

import android.widget.CompoundButton
import com.meta.box.data.model.LoginType
import com.meta.box.ui.login.LoginFragment

class LoginTypeCheckListener(private val fragment: LoginFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The flag swallows exactly one callback and is cleared here, so the next change is
        // recorded normally.
        if (fragment.ignoreNextCheckedChange) {
            fragment.ignoreNextCheckedChange = false
            return
        }

        // One-key and other login types keep separate checked states.
        if (fragment.viewModel.loginType == LoginType.OneKey) {
            fragment.oneKeyChecked = isChecked
        } else {
            fragment.otherLoginChecked = isChecked
        }
    }
}
