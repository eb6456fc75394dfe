package app.switcher

import android.widget.CompoundButton
import app.ui.base.BaseFragment
import com.meta.box.ui.setting.SettingFragment

/**
 * type picks the owner's switch: 1 is the settings screen's follower-visibility switch.
 */
class SwitchCheckedListener(val owner: BaseFragment, val type: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            1 -> {
                // Writes the saved value; SettingViewModel.onCleared syncs it if it changed.
                (owner as SettingFragment).viewModel.savedFollowerShow = isChecked
            }
        }
    }
}
