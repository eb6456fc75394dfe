/*
 * Builds a new settings state in which every ToggleSettingItem with the given key has isChecked
 * set to flag. Other items keep their instances, and with no match the items are copied unchanged.
 */
package settings

import com.meta.box.data.model.settings.ToggleSettingItem
import com.meta.box.ui.setting.CommonSettingsState

class ToggleStateUpdate(
    val item: ToggleSettingItem,
    val flag: Boolean
) : Function1<CommonSettingsState, CommonSettingsState> {

    override fun invoke(
        state: CommonSettingsState
    ): CommonSettingsState {
        val updatedItems = state.items.map { settingItem ->
            if (settingItem is ToggleSettingItem && settingItem.key == item.key) {
                settingItem.copy(isChecked = flag)
            } else {
                settingItem
            }
        }
        return state.copy(items = updatedItems)
    }
}
