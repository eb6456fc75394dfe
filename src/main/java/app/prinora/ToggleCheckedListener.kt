/*
 * Checked-change listener whose type picks the owner fragment and the action. Type 0 handles a
 * join switch in the room settings. Any other type stores the recommend toggle under a fixed key
 * in the settings key-value store.
 */
package app.prinora

import android.widget.CompoundButton
import app.ui.base.BaseFragment
import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment
import com.meta.box.ui.setting.SettingFragment

class ToggleCheckedListener(val owner: BaseFragment, val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val fragment = owner as TSGameRoomSettingFragment
                // When this switch turns off, the friend-join switch is turned off too; turning it
                // on leaves friend join unchanged.
                if (!isChecked) {
                    fragment.binding.switchRoomFriendJoin.isChecked = isChecked
                }
                // Only user presses send the setting, not programmatic changes to the switch.
                if (buttonView.isPressed) {
                    fragment.updateRoomSetting(TsSettingEventWithType(fragment, isChecked))
                }
            }
            else -> {
                val fragment = owner as SettingFragment
                val currentValue = isChecked
                fragment.viewModel.metaKV.localSettingsStore.mmkv.putBoolean("key_setting_recommend_toggle", currentValue)
            }
        }
    }

}
