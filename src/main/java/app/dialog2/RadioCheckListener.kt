/*
 * Enables the investigation dialog's enter button as soon as any radio option is checked; the
 * checked id is not looked at.
 */
package app.dialog2

import android.widget.RadioGroup
import com.meta.box.ui.dialog.InvestigationDialogFragment

class RadioCheckListener(
    private val dialog: InvestigationDialogFragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(
        radioGroup: RadioGroup,
        checkedId: Int
    ) {
        dialog.binding.tvEnter.isEnabled = true
    }
}
