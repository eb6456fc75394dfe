/*
 * A selector function that reads the settings item list from a CommonSettingsState, returning
 * state.items unchanged.
 */
package settings

import com.meta.box.data.model.settings.SettingItem
import com.meta.box.ui.setting.CommonSettingsState

class CommonSettingsItemsProperty constructor() : Function1<CommonSettingsState, List<SettingItem>> {
    override fun invoke(
        state: CommonSettingsState
    ): List<SettingItem> {
        return state.items
    }
}
