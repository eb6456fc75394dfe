/*
 * Fills the dialog fragment's ID-number and real-name inputs from a fetched RealNameAutoInfo,
 * overwriting whatever text they already hold.
 */
package realname

import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.ui.realname.RealNameDialogFragment

class RealNameDetailBinder(val dialogFragment: RealNameDialogFragment) : Function1<RealNameAutoInfo,Unit> {

    override fun invoke(realNameAutoInfo: RealNameAutoInfo) {
        dialogFragment.binding
            .apply {
                identifyNumberInput.setText(realNameAutoInfo.cardNo)
                identifyRealNameInput.setText(realNameAutoInfo.realName)
            }
    }
}
