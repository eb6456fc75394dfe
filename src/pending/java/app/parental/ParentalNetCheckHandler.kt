package app.parental

import com.meta.box.R
import com.meta.box.ui.parental.ParentalModelSettingFragment
import com.meta.box.util.extension.showToastRes

internal class ParentalNetCheckHandler(
    private val fragment: ParentalModelSettingFragment
) : Function1<Boolean, Unit> {
    override fun invoke(ok: Boolean) {
        // Applies the pending selection only if the check passes and one exists. On failure
        // nothing is applied and a toast is shown.
        if (ok) {
            val item = fragment.selectedItem
            if (item != null) {
                ParentalModelSettingFragment.updateOnCheckedChanged(
                    fragment,
                    item
                )
            }
        } else {
            fragment.showToastRes(R.string.parental_net_check)
        }
    }
}
