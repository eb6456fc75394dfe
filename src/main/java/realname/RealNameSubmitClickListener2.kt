/*
 * Submit button of the real-name dialog: trims the name and ID-number inputs, validates them and
 * starts verification through the dialog's view model.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import com.meta.box.R

internal class RealNameSubmitClickListener2(
    private val dialog: RealNameDialog,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val name = dialog.binding.etIdentifyRealName.text?.toString()?.trim()
        val sCardNo = dialog.binding.etIdentifyNumber.text?.toString()?.trim()
        // If either field is null or empty after trimming, the no-input toast shows before any
        // length check.
        if (!name.isNullOrEmpty() && !sCardNo.isNullOrEmpty()) {
            // Names of 2 to 15 characters pass. For example, a 16-character name also gets the
            // too-short message.
            if (name.length < 2 || name.length > 15) {
                dialog.showToast(dialog.getString(R.string.real_name_error_name_too_short))
            } else if (sCardNo.length != 15 && sCardNo.length != 18) {
                dialog.showToast("身份证号码长度应该为15位或18位")
            } else {
                if (dialog.isIdCardBound) {
                    EventCatalog.MAIN_PROCESS_START
                } else {
                    EventCatalog.MAIN_PROCESS_START
                }
                // The package name passed to startRealName is a fixed string.
                dialog.realNameViewModel.startRealName(name, sCardNo, "com.sugar.youqu")
            }
        } else {
            dialog.showToast(dialog.getString(R.string.real_name_error_name_no_input))
        }
    }
}
