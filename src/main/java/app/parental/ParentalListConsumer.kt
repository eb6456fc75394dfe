/*
 * Replaces the settings fragment's adapter contents with each emitted list, passing it straight to
 * setList even when it is null.
 */
package app.parental

import com.meta.box.data.model.parental.GameManageItem

import com.meta.box.ui.parental.ParentalModelSettingFragment

internal class ParentalListConsumer(
    private val fragment: ParentalModelSettingFragment
) : Function1<List<GameManageItem>?, Unit> {
    override fun invoke(list: List<GameManageItem>?) {
        fragment.adapter.setList(list)
    }
}
