/*
 * Validates and submits the name and ID number on the assist form. Both values are trimmed, then
 * checked in order, and the first failing check shows a toast and stops. Valid input is tracked as
 * an initial or repeat submit, then passed to launchGame with a result observer.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.realname.RealNameDisplayBean

class IdentifySubmitClick(private val fragment: RealNameAssistFragment, private val isInitial: Boolean, private val bean: RealNameDisplayBean) : (View) -> Unit {
    override fun invoke(p1: View) {
        val binding = fragment.realNameBinding
        val name = binding.identifyRealNameInput.text?.toString()?.trim()
        val idNumber = binding.identifyNumberInput.text?.toString()?.trim()
        if (name.isNullOrEmpty() || idNumber.isNullOrEmpty()) {
            ToastUtil2.showToastIfNotEmpty(fragment.getString(R.string.real_name_error_name_no_input))
            return
        }

        // Trimmed name length must be 2 to 15 inclusive; a one-character name fails here.
        if (name.length < 2 || name.length > 15) {
            ToastUtil2.showToastIfNotEmpty(fragment.getString(R.string.real_name_error_name_too_short))
            return
        }

        // Only lengths 15 and 18 pass; a 17-character number is rejected.
        if (idNumber.length != 15 && idNumber.length != 18) {
            ToastUtil2.showToastIfNotEmpty("身份证号码长度应该为15位或18位")
            return
        }

        EventTracker.trackEvent(
            if (isInitial) EventCatalog.REAL_NAME_SUBMIT_INITIAL else EventCatalog.REAL_NAME_SUBMIT_REPEAT,
            mapOf("source" to bean.source, "packagename" to fragment.packageName, "type" to 0)
        )
        fragment.gameLaunchInteractor.launchGame(fragment.packageName, bean.skinVip.gameId, name, idNumber, RealNameResultObserver(bean, fragment))
    }
}
