/*
 * Handles the network check result. Only true syncs the fragment's selected item as checked, and
 * only when an item is selected; false or null shows the parental network-check toast.
 */
package app.parental

import app.util6.ToastUtil2

import com.meta.box.R
import com.meta.box.ui.parental.ParentalModelSettingFragment

internal class ParentalNetCheckHandler(
    private val fragment: ParentalModelSettingFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(ok: Boolean?) {
        if (ok == true) {
            val item = fragment.selectedItem
            if (item != null) {
                ParentalModelSettingFragment.syncCheckedState(
                    fragment,
                    item
                )
            }
        } else {
            ToastUtil2.showToastRes(R.string.parental_net_check)
        }
    }
}
