/*
 * Turns parent mode params into a GameManageItem with empty content and syncs it as the checked
 * state. Missing params or fields default to a pay limit of 0 and a play time limit of 3600.
 */
package app.parental

import com.meta.box.data.model.parental.GameManageItem
import com.meta.box.data.model.parental.ParentModelParams
import com.meta.box.ui.parental.ParentalModelSettingFragment

internal class ParentModelParamsHandler(
    private val fragment: ParentalModelSettingFragment
) : Function1<ParentModelParams?, Unit> {
    override fun invoke(params: ParentModelParams?) {
        val checked = GameManageItem(
            content = "",
            payLimit = params?.payLimit ?: 0,
            playTimeLimit = params?.playTimeLimit ?: 3600
        )
        ParentalModelSettingFragment.syncCheckedState(fragment, checked)
    }
}
