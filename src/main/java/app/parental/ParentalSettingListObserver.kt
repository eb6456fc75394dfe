/*
 * Passes each emitted list of game manage items, possibly null, to the parental settings
 * fragment's adapter through setList.
 */
package app.parental

import com.meta.box.data.model.parental.GameManageItem

import com.meta.box.ui.parental.ParentalModelSettingFragment

class ParentalSettingListObserver(private val f: ParentalModelSettingFragment) : Function1<List<GameManageItem>?, Unit> {
    override fun invoke(list: List<GameManageItem>?) {
        f.adapter.setList(list)
    }
}
