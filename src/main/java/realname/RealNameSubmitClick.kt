/*
 * Validates the name and ID number typed into the real-name dialog, toasting and stopping at the
 * first failed check. Valid input logs a submit event. Adult ID numbers then start verification
 * directly, while others go through RealNameYouthDialog with a RealNameDialogAction holding the
 * entered values.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import util.IdCardUtil
import com.meta.box.R
import com.meta.box.ui.realname.RealNameDialogFragment
import com.meta.box.ui.realname.RealNameYouthDialog

class RealNameSubmitClick(private val fragment: RealNameDialogFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = fragment
        val name = fragment.binding.identifyRealNameInput.text?.toString()?.trim()
        val idCard = fragment.binding.identifyNumberInput.text?.toString()?.trim()
        // Both fields are trimmed first, so whitespace-only input counts as empty.
        if (name.isNullOrEmpty() || idCard.isNullOrEmpty()) {
            ToastUtil2.showToastIfNotEmpty(fragment.getString(R.string.real_name_error_name_no_input))
            return
        }
        val nameLen = name.length
        // The range is inclusive: names of 2 to 15 characters pass, while 1 or 16 characters fail.
        if (nameLen !in 2..15) {
            ToastUtil2.showToastIfNotEmpty(fragment.getString(R.string.real_name_error_name_too_short))
            return
        }
        // Only the length is checked here: 15 or 18 characters pass, so a 17-character value
        // fails.
        if (idCard.length != 15 && idCard.length != 18) {
            ToastUtil2.showToastIfNotEmpty("身份证号码长度应该为15位或18位")
            return
        }

        EventTracker.trackWithMap(
            if (fragment.viewModel.isLoggedIn()) EventCatalog.identificationEditSubmitClick else EventCatalog.identificationSubmitClick,
            fragment.buildAnalyticsParams()
        )

        if (IdCardUtil.isAdult(idCard)) {
            fragment.viewModel.startRealName(name, idCard, "com.sugar.youqu")
        } else {
            // Falls back to the view model's default config when none has loaded yet.
            val config = fragment.viewModel.realNameConfigLiveData.value ?: fragment.viewModel.defaultRealNameConfig
            RealNameYouthDialog.showDialog(
                fragment,
                config,
                RealNameDialogAction(fragment, name, idCard)
            )
        }
    }
}
