/*
 * One checked-change listener serves several fragments, and type picks both the class the owner is
 * cast to and the action taken. Type 0 sends a room join setting, 1 updates the match state, and 2
 * sets a conversation's top status. Any other value writes the ad recommendation toggle.
 */
package app.prinora

import android.widget.CompoundButton
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment
import com.meta.box.ui.editor.photo.FamilyMainFragment
import com.meta.box.ui.im.chatsetting.ChatSettingFragment
import com.meta.box.ui.setting.SettingFragment

class RoomSwitchCheckedListener(val owner: BaseFragment, val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val fragment: Any
        when (type) {
            0 -> {
                // This cast throws ClassCastException if the owner is not the class expected for
                // this type.
                fragment = owner as TSGameRoomSettingFragment
                if (isChecked) {
                    fragment.binding.switchRoomCanJoin.isChecked = isChecked
                }
                // The isPressed check limits updates to user taps, so changing the switch from
                // code sends no setting.
                if (buttonView.isPressed) {
                    fragment.updateRoomSetting(TsSettingEventLauncher(fragment, isChecked))
                }
            }
            1 -> {
                fragment = owner as FamilyMainFragment
                // Comparing with the current matched value keeps the model's own state, echoed
                // back through the switch, from triggering another change.
                if (isChecked != fragment.viewModel.isMatched.value) {
                    fragment.viewModel.changeMatchState(isChecked)
                }
            }
            2 -> {
                fragment = owner as ChatSettingFragment
                EventTracker.trackWithPairs(EventCatalog.CHAT_SETTING_TOP_CLICK, Pair("version", 2))
                val chatInfo = fragment.args.uuid
                // No call is made when the arguments carry no uuid.
                if (chatInfo != null) {
                    fragment.viewModel.setConversationTop(chatInfo, isChecked)
                }
            }
            else -> {
                fragment = owner as SettingFragment
                fragment.viewModel.metaKV.localSettingsStore.adRecommendToggle = isChecked
            }
        }
    }

}
