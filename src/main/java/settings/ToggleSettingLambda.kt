/*
 * Saves a toggle's new state under the captured item's key in the settings store, then applies the
 * same change to the fragment's view model state through ToggleStateUpdate.
 */
package settings

import com.meta.box.data.model.settings.SettingItem
import com.meta.box.data.model.settings.ToggleSettingItem
import com.meta.box.ui.setting.CommonSettingsFragment

class ToggleSettingLambda(
    val fragment: CommonSettingsFragment,
    val item: SettingItem
) : Function2<SettingItem, Boolean, Unit> {

    override fun invoke(
        settingItem: SettingItem,
        flag: Boolean
    ) {
        val viewModel = fragment.vm
        // The key comes from the constructor item, not from the invoked settingItem; that item
        // must be a ToggleSettingItem, or the cast throws.
        val key = (item as ToggleSettingItem).key
        val value: Any = flag
        val metaKV = viewModel.settingsProvider.metaKV
        // 只支持 Boolean 和 String 类型的值
        if (value is Boolean) {
            metaKV.settingsKV.mmkv.putBoolean(key, value)
        } else {
            if (value !is String) {
                throw IllegalArgumentException("not support type")
            }
            metaKV.settingsKV.mmkv.putString(key, value)
        }
        viewModel.updateState(ToggleStateUpdate(item, flag))
    }
}
