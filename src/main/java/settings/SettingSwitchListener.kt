/*
 * Writes each switch change into the fragment's view model as savedRecentGamePlayShow, which
 * SettingViewModel compares and persists when it is cleared.
 */
package settings

import android.widget.CompoundButton
import com.meta.box.ui.setting.SettingFragment

class SettingSwitchListener(
    val fragment: SettingFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        fragment.viewModel.savedRecentGamePlayShow = isChecked
    }
}
